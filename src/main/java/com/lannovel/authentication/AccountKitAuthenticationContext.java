package com.lannovel.authentication;

import org.json.JSONObject;

/**
 * Authentication context of an Account Kit login, by mobile number or by email.
 */
public class AccountKitAuthenticationContext implements AuthenticationContext {

    public final boolean isPhoneBased;
    private final String mobileOrEmail;
    private final JSONObject account;

    public AccountKitAuthenticationContext(boolean isPhoneBased, String mobileOrEmail, JSONObject account) {
        this.isPhoneBased = isPhoneBased;
        this.mobileOrEmail = mobileOrEmail;
        this.account = account == null ? new JSONObject() : account;
    }

    @Override
    public String getUserId() {
        return mobileOrEmail;
    }

    @Override
    public String getAccessToken() {
        return account.optString("token");
    }

    @Override
    public JSONObject getAuthParams() {
        return account;
    }
}
