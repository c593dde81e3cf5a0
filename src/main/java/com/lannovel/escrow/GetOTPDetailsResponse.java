package com.lannovel.escrow;

import com.google.gson.annotations.Expose;

public class GetOTPDetailsResponse
{
    @Expose
    private MetaData metaData;
    @Expose
    private GetOTPDetailsResult otpDetailsResult;
}
