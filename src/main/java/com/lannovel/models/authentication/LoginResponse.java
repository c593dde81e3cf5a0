/*
 * Wraps the login data under the JSON key login; Codes holds known status strings.
 */
package com.lannovel.models.authentication;

public class LoginResponse {
    public LoginData login;

    public interface Codes{
        String BAD_PASSWORD = "badpw";
        String INCOMPLETE = "incomplete";
        String UPDATED = "updated";
    }
}
