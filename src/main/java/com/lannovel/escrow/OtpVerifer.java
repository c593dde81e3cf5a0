/*
 * Gson wrapper whose one exposed field is read from the otpDetails key.
 */
package com.lannovel.escrow;

import com.google.gson.annotations.Expose;

public class OtpVerifer {
    @Expose
    private GetOTPDetailsResponse otpDetails;
}
