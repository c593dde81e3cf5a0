/*
 * Holds one chat presence record as plain strings: an ad id, a jid and a status, then two email
 * fields (emailid and demail), each paired with a status and a reason. Every field starts as null
 * and changes only through its setter, and no value is checked or converted on the way in or out.
 */
package com.lannovel.old.models;

public class ChatPresenceModel
{
    private String adid;
    private String jid;
    private String status;
    private String emailid;
    private String eStatus;
    private String reasonEmail;
    private String demail;
    private String dStatus;
    private String reasonDemail;

    public String getAdid()
    {
        return adid;
    }

    public void setAdid(final String adid)
    {
        this.adid = adid;
    }

    public String getJid()
    {
        return jid;
    }

    public void setJid(final String jid)
    {
        this.jid = jid;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(final String status)
    {
        this.status = status;
    }

    public String getEmailid()
    {
        return emailid;
    }

    public void setEmailid(final String emailid)
    {
        this.emailid = emailid;
    }

    public String getEStatus()
    {
        return eStatus;
    }

    public void setEStatus(final String eStatus)
    {
        this.eStatus = eStatus;
    }

    public String getReasonEmail()
    {
        return reasonEmail;
    }

    public void setReasonEmail(final String reasonEmail)
    {
        this.reasonEmail = reasonEmail;
    }

    /**
     * The three d-prefixed getters return Object while their setters take String, so callers get
     * these values back without the String type.
     */
    public Object getDemail()
    {
        return demail;
    }

    public void setDemail(final String demail)
    {
        this.demail = demail;
    }

    public Object getDStatus()
    {
        return dStatus;
    }

    public void setDStatus(final String dStatus)
    {
        this.dStatus = dStatus;
    }

    public Object getReasonDemail()
    {
        return reasonDemail;
    }

    public void setReasonDemail(final String reasonDemail)
    {
        this.reasonDemail = reasonDemail;
    }

}
