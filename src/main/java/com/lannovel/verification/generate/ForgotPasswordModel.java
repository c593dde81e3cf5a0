/*
 * Holds a forgot-password result as three nested plain objects: the outer model points to a
 * ForgotPasswordResponse, which pairs a MetaData with a ForgotPassword carrying the message,
 * OTP-sent flag, ids and CTA list. Nothing here computes values, so callers fill it through the
 * setters or by assigning the public fields directly.
 */
package com.lannovel.verification.generate;

import java.util.ArrayList;
import java.util.List;

public class ForgotPasswordModel {
    public ForgotPasswordResponse ForgotPasswordResponse;

    public static class ForgotPasswordResponse {
        private MetaData MetaData;
        public ForgotPassword ForgotPassword;
    }

    public static class ForgotPassword {
        private String message;
        private boolean otpSent;
        private String otpId;
        private String clientId;
        private List<String> CTA;

        /**
         * CTA starts as an empty list, so getCTA returns a list rather than null until setCTA
         * replaces it.
         */
        public ForgotPassword(){
            CTA = new ArrayList<>();
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isOtpSent() {
            return otpSent;
        }

        public void setOtpSent(boolean otpSent) {
            this.otpSent = otpSent;
        }

        public String getOtpId() {
            return otpId;
        }

        public void setOtpId(String otpId) {
            this.otpId = otpId;
        }

        /**
         * This accessor pair reads and writes the clientId field under the name OtpClientId.
         */
        public String getOtpClientId() {
            return clientId;
        }

        public void setOtpClientId(String otpClientId) {
            this.clientId = otpClientId;
        }

        public List<String> getCTA() {
            return CTA;
        }

        public void setCTA(List<String> CTA) {
            this.CTA = CTA;
        }
    }
}
