package com.lannovel.verification.models.verify;

/**
 * The VerifyOtpResponse of the OTP API under the package its users import; the model is the one in
 * com.lannovel.verification.verify.
 */
public class VerifyOtpResponse extends com.lannovel.verification.verify.VerifyOtpResponse {
}
