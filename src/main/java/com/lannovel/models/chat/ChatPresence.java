/*
 * Gson model of a chat presence record: ids, emails, statuses and reasons. The adId, email,
 * eStatus and dStatus fields are read from differently named JSON keys, and the others match their
 * names.
 */
package com.lannovel.models.chat;

import com.google.gson.annotations.SerializedName;

public class ChatPresence {

    public String jid;
    public String loginjid;

    @SerializedName("adid")
    public String adId;

    @SerializedName("emailid")
    public String email;

    @SerializedName("e_status")
    public String eStatus;

    @SerializedName("d_status")
    public String dStatus;
    public String demail;
    public String status;
    public String reasonDemail;
    public String reasonEmail;

    @Override
    public String toString() {
        // The summary gives ids and statuses only; the email and reason fields are left out.
        return
                "adid " + adId +
                " jid " + jid +
                " status " + status +
                " eStatus " + eStatus +
                " dStatus " + dStatus +
                " loginjid " + loginjid
                ;
    }
}
