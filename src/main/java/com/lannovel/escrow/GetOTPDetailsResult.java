/*
 * Gson model holding one exposed OTP details field, with no accessor.
 */
package com.lannovel.escrow;

import com.google.gson.annotations.Expose;

public class GetOTPDetailsResult
{
    @Expose
    private OTPDetails otpDetails;
}
