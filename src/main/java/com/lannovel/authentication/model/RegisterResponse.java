package com.lannovel.authentication.model;

import java.util.List;

/**
 * Answer of the registration API: the OTP sent to the new user's mobile (otpId, clientId), or the
 * errors that refused the registration.
 */
public class RegisterResponse {

    public RegisterUserResponse RegisterUserResponse;

    public static class RegisterUserResponse {
        public RegisterUser RegisterUser;
        public List<Error> errors;
    }

    public static class RegisterUser {
        public String otpId;
        public String clientId;
    }

    public static class Error {
        public String code;
        public String message;
    }
}
