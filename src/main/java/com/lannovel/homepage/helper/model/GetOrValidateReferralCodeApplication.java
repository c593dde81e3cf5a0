/*
 * Referral code result read through Gson: the code, a message and whether the code is valid, each
 * mapped to a JSON key of the same name and exposed through getters and setters.
 */
package com.lannovel.homepage.helper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetOrValidateReferralCodeApplication {
    @SerializedName("referralCode")
    @Expose
    private String referralCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A primitive boolean, so it reads false whenever the key is absent or the value was never
     * set.
     */
    @SerializedName("validReferralCode")
    @Expose
    private boolean validReferralCode;

    public String getMessage() {
        return message;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public boolean isValidReferralCode() {
        return validReferralCode;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setReferralCode(final String referralCode) {
        this.referralCode = referralCode;
    }

    public void setValidReferralCode(final boolean validReferralCode) {
        this.validReferralCode = validReferralCode;
    }
}
