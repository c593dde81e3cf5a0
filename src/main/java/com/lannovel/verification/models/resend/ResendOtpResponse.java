package com.lannovel.verification.models.resend;

/**
 * The ResendOtpResponse of the OTP API under the package its users import; the model is the one in
 * com.lannovel.verification.resend.
 */
public class ResendOtpResponse extends com.lannovel.verification.resend.ResendOtpResponse {
}
