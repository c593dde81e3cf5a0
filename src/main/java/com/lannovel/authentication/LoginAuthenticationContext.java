package com.lannovel.authentication;

import org.json.JSONObject;

/**
 * Authentication context of a login made with an id (email or mobile) and a params object.
 * Type 0 is a social login whose access token is the provider's "token"; type 1 is a Lannovel
 * login whose access token is the mobile number, used when there is no email.
 */
public class LoginAuthenticationContext implements AuthenticationContext {

    public static final int TYPE_SOCIAL = 0;
    public static final int TYPE_LANNOVEL = 1;

    private final String userId;
    private final JSONObject authParams;
    private final int type;

    public LoginAuthenticationContext(String userId, JSONObject authParams, int type) {
        this.userId = userId;
        this.authParams = authParams == null ? new JSONObject() : authParams;
        this.type = type;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getAccessToken() {
        return type == TYPE_SOCIAL ? authParams.optString("token") : authParams.optString("mobile");
    }

    @Override
    public JSONObject getAuthParams() {
        return authParams;
    }
}
