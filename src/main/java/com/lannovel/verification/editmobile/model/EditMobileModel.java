package com.lannovel.verification.editmobile.model;

import java.util.List;

/**
 * Gson model of the editMobile answer: the OTP sent to the new number (otpResponse and otpClient
 * become otpId and clientId), or errors with their actions.
 */
public class EditMobileModel {

    public EditMobileNoResponse EditMobileNoResponse;

    public static class EditMobileNoResponse {
        public List<Error> errors;
        public EditMobileNo EditMobileNo;
    }

    public static class EditMobileNo {
        private String otpClient;
        private String otpResponse;

        public String getOtpClient() {
            return otpClient;
        }

        public String getOtpResponse() {
            return otpResponse;
        }
    }

    public static class Error {
        public String code;
        public String message;
        public List<String> CTA;
    }
}
