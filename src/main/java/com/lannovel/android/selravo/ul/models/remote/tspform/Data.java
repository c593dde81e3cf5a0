/*
 * Holds one remote form definition as plain mutable fields, each with a getter and a setter.
 * Nothing is validated or derived, so each getter returns exactly what was last set, and unset
 * fields keep Java defaults: 0, false or null.
 */
package com.lannovel.android.selravo.ul.models.remote.tspform;

import java.util.List;

public class Data {

    private long formId;
    private long formOwnerId;
    private String formType;
    private String formTypeUrl;
    private boolean otpVerificationNeeded;
    private String popUpTitle;
    /**
     * Stays null until setQuestionAnswerDetails is called; the setter stores the caller's list
     * reference, so later changes to that list show through the getter.
     */
    private List<QuestionAnswerDetail> questionAnswerDetails;

    public long getFormId() {
        return formId;
    }

    public long getFormOwnerId() {
        return formOwnerId;
    }

    public String getFormType() {
        return formType;
    }

    public String getFormTypeUrl() {
        return formTypeUrl;
    }

    public String getPopUpTitle() {
        return popUpTitle;
    }

    public List<QuestionAnswerDetail> getQuestionAnswerDetails() {
        return questionAnswerDetails;
    }

    public boolean isOtpVerificationNeeded() {
        return otpVerificationNeeded;
    }

    public void setFormId(final long formId) {
        this.formId = formId;
    }

    public void setFormOwnerId(final long formOwnerId) {
        this.formOwnerId = formOwnerId;
    }

    public void setFormType(final String formType) {
        this.formType = formType;
    }

    public void setFormTypeUrl(final String formTypeUrl) {
        this.formTypeUrl = formTypeUrl;
    }

    public void setOtpVerificationNeeded(final boolean otpVerificationNeeded) {
        this.otpVerificationNeeded = otpVerificationNeeded;
    }

    public void setPopUpTitle(final String popUpTitle) {
        this.popUpTitle = popUpTitle;
    }

    public void setQuestionAnswerDetails(final List<QuestionAnswerDetail> questionAnswerDetails) {
        this.questionAnswerDetails = questionAnswerDetails;
    }
}
