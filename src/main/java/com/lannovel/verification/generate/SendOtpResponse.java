/*
 * Flat public-field holder that, unlike ForgotPassword, keeps clientId as a long and adds error
 * text and a user-exists flag.
 */
package com.lannovel.verification.generate;

import java.util.ArrayList;
import java.util.List;

public class SendOtpResponse {
    public String message;
    public boolean otpSent;
    public List<String> CTA;

    public String error;

    public boolean userExist;

    public String otpId;

    public long clientId;

    /**
     * CTA starts as an empty list, so callers can add to it without a null check.
     */
    public SendOtpResponse(){
        CTA = new ArrayList<>();
    }
}
