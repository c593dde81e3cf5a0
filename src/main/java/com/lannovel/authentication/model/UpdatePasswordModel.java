package com.lannovel.authentication.model;

import java.util.List;

/**
 * Answer of the update-password API: whether the password was changed, with the server's message,
 * or its errors.
 */
public class UpdatePasswordModel {

    public UpdatePasswordResponse UpdatePasswordResponse;

    public static class UpdatePasswordResponse {
        public UpdatePassword UpdatePassword;
        public List<RegisterResponse.Error> errors;
    }

    public static class UpdatePassword {
        public boolean success;
        public String message;
    }
}
