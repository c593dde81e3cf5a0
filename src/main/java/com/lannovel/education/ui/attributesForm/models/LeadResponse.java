/*
 * Holder with five public fields and no behaviour; the boxed Boolean and Integer can be null.
 */
package com.lannovel.education.ui.attributesForm.models;

public class LeadResponse
{
    public String email;
    public String leadId;
    public String msg;
    public Boolean openInSamePage;
    public Integer status;
}
