/*
 * Outermost layer of the referral response, read from the
 * GetOrValidateReferralCodeApplicationResponse key; callers go through getReferralCodeResponse and
 * then getRefferalCodeResponse to reach the code and its validity.
 */
package com.lannovel.homepage.helper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferAndEarnResponse {

    @SerializedName("GetOrValidateReferralCodeApplicationResponse")
    @Expose
    private GetOrValidateReferralCodeApplicationResponse referralCodeResponse;

    public GetOrValidateReferralCodeApplicationResponse getReferralCodeResponse() {
        return referralCodeResponse;
    }

    public void setReferralCodeResponse(final GetOrValidateReferralCodeApplicationResponse referralCodeResponse) {
        this.referralCodeResponse = referralCodeResponse;
    }

}
