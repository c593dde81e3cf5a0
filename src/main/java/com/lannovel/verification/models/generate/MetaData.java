package com.lannovel.verification.models.generate;

/**
 * The MetaData of the OTP API under the package its users import; the model is the one in
 * com.lannovel.verification.generate.
 */
public class MetaData extends com.lannovel.verification.generate.MetaData {
}
