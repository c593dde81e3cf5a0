/*
 * Gson model whose one field is filled from the JSON key "OTP".
 */
package com.lannovel.escrow;

import com.google.gson.annotations.SerializedName;

public class GenerateOTP
{
    @SerializedName("OTP")
    public OTP otp;
}
