package com.lannovel.verification.models.generate;

/**
 * The GenerateOtpResponse of the OTP API under the package its users import; the model is the one in
 * com.lannovel.verification.generate.
 */
public class GenerateOtpResponse extends com.lannovel.verification.generate.GenerateOtpResponse {
}
