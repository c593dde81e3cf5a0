/*
 * Wraps a ResendOTPApplication with the MetaData and OtpError types from the generate package, and
 * starts errors as an empty list for each instance.
 */
package com.lannovel.verification.resend;

import com.lannovel.verification.generate.MetaData;
import com.lannovel.verification.generate.OtpError;

import java.util.ArrayList;
import java.util.List;

public class ResendOTPApplicationResponse {
    private MetaData MetaData;
    public ResendOTPApplication ResendOTPApplication;
    List<OtpError> errors = new ArrayList<OtpError>();
}
