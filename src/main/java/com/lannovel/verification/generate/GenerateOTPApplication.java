/*
 * Plain holder with getter and setter pairs for three strings: an SMS-sent flag and an email-sent
 * flag, both kept as text rather than booleans, and an OTP id.
 */
package com.lannovel.verification.generate;

public class GenerateOTPApplication {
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
