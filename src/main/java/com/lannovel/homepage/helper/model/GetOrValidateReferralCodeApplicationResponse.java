/*
 * Wraps one referral code result with request metadata, read from the JSON keys MetaData and
 * GetOrValidateReferralCodeApplication; ReferAndEarnResponse nests this class one level further.
 */
package com.lannovel.homepage.helper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.verification.models.generate.MetaData;

public class GetOrValidateReferralCodeApplicationResponse {
    @SerializedName("MetaData")
    @Expose
    private MetaData metaData;

    /**
     * The JSON key is the class name, while the Java field and its accessors use a different
     * spelling, so renaming the field does not change the mapping.
     */
    @SerializedName("GetOrValidateReferralCodeApplication")
    @Expose
    private GetOrValidateReferralCodeApplication refferalCodeResponse;

    public MetaData getMetaData() {
        return metaData;
    }

    public GetOrValidateReferralCodeApplication getRefferalCodeResponse() {
        return refferalCodeResponse;
    }

    public void setMetaData(final MetaData metaData) {
        this.metaData = metaData;
    }

    public void setRefferalCodeResponse(final GetOrValidateReferralCodeApplication refferalCodeResponse) {
        this.refferalCodeResponse = refferalCodeResponse;
    }
}
