package com.lannovel.userv2.account.model;

import java.util.List;

/**
 * The reply of mqdp/v1/addEmail. A failure carries errors; the first error's message is shown, and
 * its CTA list (e.g. "verify", "change email") becomes the buttons of the error dialog.
 */
public class AddEmailModel {

    public AddEmailApplicationResponse AddEmailApplicationResponse;

    public static class AddEmailApplicationResponse {
        public List<Error> errors;
    }

    public static class Error {
        public String code;
        public String message;
        public List<String> CTA;
    }
}
