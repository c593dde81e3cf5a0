/*
 * Gson response holder that exposes metadata and an OTP details result through read-only getters.
 */
package com.lannovel.escrow;

import com.google.gson.annotations.Expose;

public class GetOTPDetailsResponse
{
    @Expose
    private MetaData metaData;
    @Expose
    private GetOTPDetailsResult otpDetailsResult;

    public MetaData getMetaData()
    {
        return metaData;
    }

    public GetOTPDetailsResult getOtpDetailsResult()
    {
        return otpDetailsResult;
    }
}
