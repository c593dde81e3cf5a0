package com.lannovel.verification;

/**
 * Receives what VerificationService finds: the OTP read from an SMS, then the verification's
 * success (with the server's answer) or error (with its message).
 */
public interface ServiceCallback {
    public void onOtpReceived(String otp);
    public void onVerificationSuccess(String response);
    public void onVerificationError(String message);
}
