package com.lannovel.authentication;

import org.json.JSONObject;

/**
 * Authentication context backed by the params of a Google sign-in: the ID token is the access
 * token and the email, when given, the user id.
 */
public class JsonAuthenticationContext implements AuthenticationContext {

    private final JSONObject params;

    public JsonAuthenticationContext(JSONObject params) {
        this.params = params == null ? new JSONObject() : params;
    }

    @Override
    public String getUserId() {
        return params.optString("email");
    }

    @Override
    public String getAccessToken() {
        return params.optString("userIdToken");
    }

    @Override
    public JSONObject getAuthParams() {
        return params;
    }
}
