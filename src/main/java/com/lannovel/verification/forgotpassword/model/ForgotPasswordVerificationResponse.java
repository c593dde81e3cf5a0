package com.lannovel.verification.forgotpassword.model;

/**
 * Answer of the forgot-password OTP check: the session in which the new password is set.
 */
public class ForgotPasswordVerificationResponse {

    public VerifyForgotPasswordOtpResponse VerifyForgotPasswordOtpResponse;

    public static class VerifyForgotPasswordOtpResponse {
        public VerifyForgotPasswordOtp VerifyForgotPasswordOtp;
    }

    public static class VerifyForgotPasswordOtp {
        public boolean success;
        public String message;
        public String userSession;
    }
}
