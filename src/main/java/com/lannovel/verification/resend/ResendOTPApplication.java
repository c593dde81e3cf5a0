/*
 * Has the same three string fields and accessors as GenerateOTPApplication, keeping the SMS-sent
 * and email-sent flags as text alongside an OTP id, but belongs to the resend package.
 */
package com.lannovel.verification.resend;

public class ResendOTPApplication {
    private String isSmsSent;
    private String isEmailSent;
    private String otpId;
    
    public String getIsSmsSent() {
        return isSmsSent;
    }
    public void setIsSmsSent(String isSmsSent) {
        this.isSmsSent = isSmsSent;
    }
    public String getIsEmailSent() {
        return isEmailSent;
    }
    public void setIsEmailSent(String isEmailSent) {
        this.isEmailSent = isEmailSent;
    }
    public String getOtpId() {
        return otpId;
    }
    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }
}
