/*
 * Outer wrapper that exposes one VerifyAndDeleteOTPApplicationResponse through a public field.
 */
package com.lannovel.verification.verify;

public class VerifyOtpResponse {
   public VerifyAndDeleteOTPApplicationResponse VerifyAndDeleteOTPApplicationResponse;
}
