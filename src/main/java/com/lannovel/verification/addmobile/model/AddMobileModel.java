/*
 * Gson target for the addMobile reply. The field names match the JSON keys exactly, so renaming a
 * field stops it from being filled. AddMobileNoApplication holds the OTP id and client used for
 * verification. Error carries the message and the optional CTA actions shown to the user.
 */
package com.lannovel.verification.addmobile.model;

import java.util.List;

public class AddMobileModel {

    public AddMobileNoApplicationResponse AddMobileNoApplicationResponse;

    public static class AddMobileNoApplicationResponse {
        public List<Error> errors;
        public AddMobileNoApplication AddMobileNoApplication;
        com.lannovel.models.authentication.MetaData MetaData;
    }

    public static class AddMobileNoApplication {
        private String otpClient;
        private String otpResponse;

        public String getOtpClient() {
            return otpClient;
        }

        public String getOtpResponse() {
            return otpResponse;
        }

        public void setOtpClient(String otpClient) {
            this.otpClient = otpClient;
        }

        public void setOtpResponse(String otpResponse) {
            this.otpResponse = otpResponse;
        }
    }

    public static class Error {
        public String code;
        public String message;
        public List<String> CTA;
    }
}
