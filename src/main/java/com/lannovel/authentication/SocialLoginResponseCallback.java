package com.lannovel.authentication;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.authentication.NewLoginResponse;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.GATracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Answer of the social login API for a Google sign-in. A granted login stores the user, then
 * marks Google as the logged-in provider; anything else logs the Google session out and reports
 * the error.
 */
public class SocialLoginResponseCallback implements Callback<String> {

    private final GoogleAuthProvider provider;
    private final AuthenticationContext authenticationContext;

    public SocialLoginResponseCallback(GoogleAuthProvider provider, AuthenticationContext authenticationContext) {
        this.provider = provider;
        this.authenticationContext = authenticationContext;
    }

    /**
     * The granted user of a login answer, or null when the answer holds none.
     */
    static NewLoginResponse.LoginApplicationV2 grantedUser(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        NewLoginResponse response;
        try {
            response = new Gson().fromJson(body, NewLoginResponse.class);
        } catch (Exception e) {
            return null;
        }
        if (response == null || response.LoginApplicationV2Response == null
                || response.LoginApplicationV2Response.LoginApplicationV2 == null) {
            return null;
        }
        NewLoginResponse.LoginApplicationV2 user = response.LoginApplicationV2Response.LoginApplicationV2;
        return user.isAuth() || "success".equalsIgnoreCase(user.getCode()) ? user : null;
    }

    /**
     * The server's message in a login answer, or the given fallback.
     */
    static String message(String body, String fallback) {
        try {
            NewLoginResponse response = new Gson().fromJson(body, NewLoginResponse.class);
            String message = response.LoginApplicationV2Response.LoginApplicationV2.getMessage();
            return TextUtils.isEmpty(message) ? fallback : message;
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Puts the user of a login answer into params under the keys AuthenticationManager.saveUserData
     * reads.
     */
    static JSONObject putUser(JSONObject params, NewLoginResponse.LoginApplicationV2 user) throws JSONException {
        List<String> mobiles = user.getVerifiedMobile() != null && !user.getVerifiedMobile().isEmpty()
                ? user.getVerifiedMobile() : user.getUnverifiedMobile();
        if (mobiles != null && !mobiles.isEmpty()) {
            params.put("mobile", mobiles.get(0));
        }
        params.put("email", user.getPrimaryEmail());
        params.put("name", user.getName());
        params.put("cityId", user.getCity());
        params.put("cityName", user.getCityName());
        params.put("UserSession", user.getUserSession());
        params.put("userType", user.getUserType());
        params.put("imageurl", user.getUserImageUrl());
        params.put("userId", user.getUserId());
        params.put("userSource", user.getUserSource());
        params.put("verifiedEmails", new JSONArray(user.getVerifiedEmail() == null ? new java.util.ArrayList<String>() : user.getVerifiedEmail()));
        params.put("unverifiedEmails", new JSONArray(user.getUnverifiedEmail() == null ? new java.util.ArrayList<String>() : user.getUnverifiedEmail()));
        params.put("verifiedMobiles", new JSONArray(user.getVerifiedMobile() == null ? new java.util.ArrayList<String>() : user.getVerifiedMobile()));
        params.put("unverifiedMobiles", new JSONArray(user.getUnverifiedMobile() == null ? new java.util.ArrayList<String>() : user.getUnverifiedMobile()));
        return params;
    }

    @Override
    public void onSuccess(Response<String> response) {
        NewLoginResponse.LoginApplicationV2 user = grantedUser(response.body);
        if (user == null) {
            fail(new Exception(message(response.body, "Login failed")));
            return;
        }
        try {
            // saveUserData starts by clearing the stored keys, so the login flag is set after it
            AuthenticationManager.INSTANCE.saveUserData(putUser(authenticationContext.getAuthParams(), user));
        } catch (JSONException e) {
            fail(e);
            return;
        }
        KeyValue.insertKeyValue(provider.mContext, GoogleAuthProvider.KEY_IS_LOGGED_IN, "true");
        KeyValue.insertKeyValue(provider.mContext, GoogleAuthProvider.KEY_LOGGED_IN_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        provider.mIsSocialLoginApiInProgress = false;
        if ("silentlogin".equals(provider.mFrom)) {
            GATracker.trackEvent("lannovel", "lannovel_silent_login_chat_response", "_sociallogin_google_success");
        } else {
            GATracker.trackEvent("lannovel", "lannovel_login", "_google_success");
        }
        AuthenticationManager.INSTANCE.setCurrentAuthenticationProvider(provider);
        provider.getLoginListener().onLoginSuccess(authenticationContext);
    }

    @Override
    public void onError(NetworkException exception) {
        String body = exception.response != null && exception.response.body != null
                ? exception.response.body.toString() : null;
        fail(new Exception(message(body, exception.getMessage())));
    }

    private void fail(Exception e) {
        provider.doError();
        provider.getLoginListener().onLoginError(e, true);
    }
}
