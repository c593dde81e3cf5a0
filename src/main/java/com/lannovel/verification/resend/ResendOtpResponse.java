/*
 * Outer wrapper that exposes one ResendOTPApplicationResponse through a public field.
 */
package com.lannovel.verification.resend;

public class ResendOtpResponse {
    public ResendOTPApplicationResponse ResendOTPApplicationResponse;
}
