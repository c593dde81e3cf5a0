/*
 * Outer wrapper that exposes one GenerateOTPApplicationResponse through a public field.
 */
package com.lannovel.verification.generate;

public class GenerateOtpResponse {
    public GenerateOTPApplicationResponse GenerateOTPApplicationResponse;
}
