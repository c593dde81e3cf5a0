/*
 * Holds the data for a forgot-password request as two nested classes. ForgotPasswordResponse wraps
 * a ForgotPassword record. That record carries the OTP id, the client id, a message, whether an
 * OTP was sent, a response code and a list of CTA strings. ForgotPassword exposes each value
 * through plain getters and setters.
 */
package com.lannovel.verification.models.generate;

import java.util.ArrayList;
import java.util.List;

public class ForgotPasswordModel {

   public ForgotPasswordResponse ForgotPasswordResponse;

   public static class ForgotPasswordResponse {
       public ForgotPassword ForgotPassword;
       private MetaData MetaData;
   }

    public static class ForgotPassword {
        private String otpId;
        private String clientId;
        private String message;
        private boolean otpSent;
        private int responseCode;
        /**
         * Starts as an empty list, so getCTA returns a non-null list until setCTA replaces it,
         * possibly with null.
         */
        private List<String> CTA = new ArrayList<>();

        public List<String> getCTA() {
            return CTA;
        }

        public String getMessage() {
            return message;
        }

        /**
         * This accessor and setOtpClientId read and write the clientId field, though their names
         * differ from the field's name.
         */
        public String getOtpClientId() {
            return clientId;
        }

        public String getOtpId() {
            return otpId;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public boolean isOtpSent() {
            return otpSent;
        }

        public void setCTA(List<String> CTA) {
            this.CTA = CTA;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOtpClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setOtpId(String otpId) {
            this.otpId = otpId;
        }

        public void setOtpSent(boolean otpSent) {
            this.otpSent = otpSent;
        }

        public void setResponseCode(int responseCode) {
            this.responseCode = responseCode;
        }
    }
}
