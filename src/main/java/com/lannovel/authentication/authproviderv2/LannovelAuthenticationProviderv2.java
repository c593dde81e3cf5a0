/*
 * Enum singleton implementing AuthenticationProvider that logs a user in through a remote login
 * API and tracks whether a login is active. Password login goes performLogin, then
 * createAuthenticationContext, then doPostLoginAction, which POSTs to the v2 login path with
 * PostLoginCallback. Mobile OTP login goes onMobileLoginInitiated, then onMobileLoginComplete,
 * then handlePostLoginResponse, then handleLoginSuccess. Success saves user data in storeData,
 * sets the KEY_IS_LOGGED_IN flag, registers this provider with AuthenticationManager and notifies
 * the listener. The fields authenticationContext, mFrom and the weak listener reference are shared
 * by all paths, and init must run first because isLoggedIn and logOut read applicationContext.
 */
package com.lannovel.authentication.authproviderv2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.authentication.AuthenticationContext;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.AuthenticationProvider;
import com.lannovel.authentication.LoginListener;
import com.lannovel.authentication.LoginAuthenticationContext;
import com.lannovel.models.authentication.NewLoginResponse;
import com.lannovel.models.authentication.PostAdLoginResponse;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.utils.LogUtils;

import helpers.BundleBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single-constant enum, so INSTANCE is the only provider and every caller shares its mutable
 * fields.
 */
public enum LannovelAuthenticationProviderv2 implements AuthenticationProvider {
    INSTANCE;

    /**
     * Path fragments are appended to the base URLs built in the request methods: /login to the v2
     * base, /postAdLogin and /trueCallerRegister to the v1 base.
     */
    private static final String POST_AD_LOGIN_API_PATH = "/postAdLogin";
    public static final String LOGIN_API_PATH = "/login";
    public static final String TRUECALLER_REGISTER_API_PATH = "/trueCallerRegister";
    /**
     * KeyValue stores this flag as the string "true" or "false", and isLoggedIn reads it back as a
     * boolean that defaults to false.
     */
    public static final String KEY_IS_LOGGED_IN = "LannovelAuthv2_IS_LOGGED_IN";

    protected static final String TAG = LogUtils.buildTag("QuikrAuthenticationProviderv2");

    /**
     * The listener is held only weakly, so the caller must keep its own strong reference for login
     * callbacks to reach it.
     */
    protected WeakReference<LoginListener> loginListenerWeakReference;
    /**
     * Context of the current or last login; each login attempt replaces it, and logOut and
     * getAuthContext set it to null.
     */
    protected AuthenticationContext authenticationContext;

    /**
     * Set only in init, so isLoggedIn and logOut depend on init having been called.
     */
    private Context applicationContext;

    /**
     * Label for where the login came from; storeData sends it as custom dimension 5 and uses the
     * value "silentlogin" to choose the event name.
     */
    String mFrom;

    @Override
    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so the long-lived singleton
        // does not hold an Activity.
        applicationContext = context.getApplicationContext();

        // Rebuilds a context from the saved email and password, so getAuthContext has a value
        // after a restart without a new network login.
        if (isLoggedIn()) {

            JSONObject authParams = new JSONObject();

            try {
                authParams.put("email", UserUtils.getUserEmail());
                authParams.put("password", SharedPreferenceManager.getString(LannovelApplication.context, "user_preferences", "user_password", null));

                authenticationContext = createAuthenticationContext(authParams);

            } catch (Exception e) {
                // Any failure while building the restored context goes to the listener's
                // onLoginError with true as the second argument.
                LannovelAuthenticationProviderv2.INSTANCE.getLoginListener().onLoginError(e, true);
            }
        }

    }

    /**
     * Always returns true.
     */
    public boolean isSignUpRequired() {
        return true;
    }

    @Override
    public boolean isLoggedIn() {

        String userName = UserUtils.getUserEmail();
        String userMobile = UserUtils.getUserMobile();

        // Both an identity and the flag are required. A stored mobile with the flag false gives
        // false, and the flag true with empty email and mobile also gives false.
        return (!TextUtils.isEmpty(userName) || !TextUtils.isEmpty(userMobile)) &&
                KeyValue.getBooleanByString(applicationContext, LannovelAuthenticationProviderv2.KEY_IS_LOGGED_IN, false);

    }

    @Override
    public void setLoginListener(LoginListener loginListener) {
        this.loginListenerWeakReference = new WeakReference<>(loginListener);
    }

    public LoginListener getLoginListener() {
        return AuthenticationManager.getFromWeakRef(loginListenerWeakReference, LoginListener.class);
    }

    /**
     * Returns no view; connect and disconnect below do nothing.
     */
    public View getLoginView(Activity activity, Fragment parentFragment, Bundle savedInstanceState) {
        return null;
    }

    public void connect() {

    }

    public void performLogin(String loginId, String loginPassword, String from) {

        // The listener learns this provider was chosen before any request is built.
        getLoginListener().onProviderSelected(LannovelAuthenticationProviderv2.INSTANCE);

        mFrom = from;
        try {

            JSONObject authParams = new JSONObject();

            boolean matches = Patterns.EMAIL_ADDRESS.matcher(loginId).matches();

            if (matches) {
                authParams.put("email", loginId);
                isLoginFromEmail = true;
            } else {
                authParams.put("email", "");
                authParams.put("mobile", loginId);
                isLoginFromEmail = false;
            }

            authParams.put("password", loginPassword);

            // The context is built before the request because doPostLoginAction reads the password
            // back from its params.
            authenticationContext = createAuthenticationContext(authParams);

            doPostLoginAction(authenticationContext);

        } catch (Exception e) {
            LannovelAuthenticationProviderv2.INSTANCE.getLoginListener().onLoginError(e, true);
        }

    }

    /**
     * Deeplink login POSTs a single "st" value to the v2 login URL. The dialog and context are
     * handed to DeeplinkLoginCallback together with the parsed NewLoginResponse.
     */
    public void performLoginForDeeplink(final Context context, String st) {

        final ProgressDialog progressDialog = new ProgressDialog(context);

        progressDialog.setMessage(context.getString(R.string.please_wait));
        progressDialog.setCancelable(false);

        // Any exception thrown while showing the dialog is ignored, so the request is still sent.
        try {
            progressDialog.show();
        } catch (Exception e) {

        }

        Map<String, String> authParams = BundleBuilder.hashMapOf("st", st);

        LannovelRequest.Builder loginRequestBuilder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = loginRequestBuilder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = "https://api.marketplace.example/mqdp/v2/login";
        loginRequestBuilder.appendBasicHeaders = true;
        requestBuilder.contentType = "application/json";
        // The Gson converter turns the one-entry map into a JSON object body.
        loginRequestBuilder.requestBuilder.setBody(authParams, new GsonRequestBodyConverter<Map<String, String>>());
        loginRequestBuilder.appendBasicParams = true;
        new LannovelRequest(loginRequestBuilder).execute(new DeeplinkLoginCallback(this, progressDialog, context),
                new GsonResponseBodyConverter<>(NewLoginResponse.class));
    }

    @Override
    public void logOut() {

        // Acts only while logged in, so a second call does nothing. It clears the flag, the
        // context and the stored user data, then calls onLogout.
        if (isLoggedIn()) {
            LannovelAuthenticationProviderv2.INSTANCE.authenticationContext = null;
            KeyValue.insertKeyValue(applicationContext, LannovelAuthenticationProviderv2.KEY_IS_LOGGED_IN, "false");
            authenticationContext=null;
            UserUtils.clearUserData(applicationContext);
            LannovelAuthenticationProviderv2.INSTANCE.getLoginListener().onLogout();
        }

    }

    @Override
    public void onSaveState(Bundle bundle) {

    }

    @Override
    public void onRestoreState(Bundle bundle) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void disconnect() {

    }

    /**
     * Set by performLogin to record whether the last login id matched the email pattern.
     */
    private boolean isLoginFromEmail;

    @Override
    public AuthenticationContext getAuthContext() {
        // Drops the cached context once isLoggedIn turns false, so no context is returned after
        // the flag or stored identity is cleared elsewhere.
        if (!isLoggedIn()) {
            authenticationContext = null;
        }
        return authenticationContext;
    }


    public void onMobileLoginInitiated() {
        getLoginListener().onProviderSelected(LannovelAuthenticationProviderv2.INSTANCE);
    }

    /**
     * The OTP result arrives as a JSON string and is parsed into NewLoginResponse. Parse errors
     * and errors raised while handling it both reach onLoginError with true.
     */
    public void onMobileLoginComplete(String hyperOtpResponseJson) {

        try {
            NewLoginResponse hyperOtpResponse = new Gson().fromJson(hyperOtpResponseJson, NewLoginResponse.class);
            handlePostLoginResponse(hyperOtpResponse);

        } catch (Exception e) {
            getLoginListener().onLoginError(e, true);
        }

    }

    public void onMobileLoginError() {
        // Reports an empty Exception with false as the second argument, unlike the other error
        // paths.
        getLoginListener().onLoginError(new Exception(), false);
    }

    /**
     * Builds a new context for a mobile login. Its email is loggedInId only when that matches the
     * email pattern, otherwise "", and its password is "". trackLogin is false, so storeData sends
     * no login events on this path.
     */
    public void handlePostLoginResponse(NewLoginResponse loginResponse) {

        JSONObject authParams = new JSONObject();

        String loggedInId = loginResponse.LoginApplicationV2Response.LoginApplicationV2.getLoggedInId();

        try {
            authParams.put("email", loggedInId != null && Patterns.EMAIL_ADDRESS.matcher(loggedInId).matches() ? loggedInId : "");
            authParams.put("password", "");
            authenticationContext = createAuthenticationContext(authParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Passes the params held by the newly built context, which storeData then fills with the
        // profile fields.
        handleLoginSuccess(loginResponse, authenticationContext.getAuthParams(),false);

    }

    /**
     * Success means isAuth is true or the code equals "success" in any case. User data is stored
     * before the flag is set and the provider is registered, and the listener is notified last.
     * Any other response becomes a LoginException carrying the server message.
     */
    final void handleLoginSuccess(NewLoginResponse loginResponse, JSONObject authParams,boolean trackLogin) {

        if (loginResponse.LoginApplicationV2Response.LoginApplicationV2.isAuth()
                || loginResponse.LoginApplicationV2Response.LoginApplicationV2.getCode().equalsIgnoreCase("success")) {
            storeData(authParams, loginResponse,trackLogin);
            KeyValue.insertKeyValue(LannovelApplication.context, LannovelAuthenticationProviderv2.KEY_IS_LOGGED_IN, "true");
            AuthenticationManager.INSTANCE.setCurrentAuthenticationProvider(LannovelAuthenticationProviderv2.INSTANCE);
            getLoginListener().onLoginSuccess(authenticationContext);
        } else {
            getLoginListener().onLoginError(new LoginException(loginResponse.LoginApplicationV2Response.LoginApplicationV2.getMessage()), true);
        }

    }

    private void storeData(JSONObject authParams, NewLoginResponse loginResponse, boolean trackLogin) {

        try {
            GATracker.updateCustomDimension(5, mFrom);
            if (!TextUtils.isEmpty(loginResponse.LoginApplicationV2Response.LoginApplicationV2.getLoggedInId())) {
                if (android.util.Patterns.EMAIL_ADDRESS.matcher(loginResponse.LoginApplicationV2Response.LoginApplicationV2.getLoggedInId()).matches()) {
                    if (trackLogin) {
                        if (!TextUtils.isEmpty(mFrom) && "silentlogin".equalsIgnoreCase(mFrom)) {
                            GATracker.trackEvent("lannovel", "lannovel_silent_login_chat_response", "_success_email");
                        } else {
                            GATracker.trackEvent("lannovel", "lannovel_login_response", "_success_email");
                        }
                    }
                } else {
                    if (trackLogin) {
                        if (!TextUtils.isEmpty(mFrom) && "silentlogin".equalsIgnoreCase(mFrom)) {
                            GATracker.trackEvent("lannovel", "lannovel_silent_login_chat_response", "_success_mobile");
                        } else {
                            GATracker.trackEvent("lannovel", "lannovel_login_response", "_success_mobile");
                        }
                    }
                }
            }
            final NewLoginResponse.LoginApplicationV2 loginApplication = loginResponse.LoginApplicationV2Response.LoginApplicationV2;
            UserUtils.saveUserData(applicationContext, loginApplication);

            List<String> verifiedMobile = loginApplication.getVerifiedMobile();
            List<String> unverifiedMobile = loginApplication.getUnverifiedMobile();

            // "mobile" takes the first verified number, falls back to the first unverified one,
            // and is left unset when both lists are null or empty.
            if (verifiedMobile != null && verifiedMobile.size() != 0) {
                authParams.put("mobile", verifiedMobile.get(0));
            } else if (unverifiedMobile != null && unverifiedMobile.size() != 0) {
                authParams.put("mobile", unverifiedMobile.get(0));
            }

            authParams.put("email", loginApplication.getPrimaryEmail());
            authParams.put("name", loginApplication.getName());
            authParams.put("verifiedEmails", new JSONArray(loginApplication.getVerifiedEmail()));
            authParams.put("unverifiedEmails", new JSONArray(loginApplication.getUnverifiedEmail()));
            authParams.put("verifiedMobiles", new JSONArray(loginApplication.getVerifiedMobile()));
            authParams.put("unverifiedMobiles", new JSONArray(loginApplication.getUnverifiedMobile()));
            authParams.put("cityId", loginApplication.getCity());
            authParams.put("cityName", loginApplication.getCityName());
            authParams.put("UserSession", loginApplication.getUserSession());
            authParams.put("userType", loginApplication.getUserType());
            authParams.put("imageurl", loginApplication.getUserImageUrl());
            // The password comes from the current authenticationContext, which is "" for OTP
            // logins.
            authParams.put("password", authenticationContext.getAuthParams().getString("password"));
            authParams.put("userId", loginApplication.getUserId());
            authParams.put("userSource", loginApplication.getUserSource());

        } catch (JSONException e) {
        }

    }

    /**
     * Carries the server message as the exception message; code and details are not set anywhere
     * in this class.
     */
    public static class LoginException extends Exception {

        public String code;
        public List details;

        public LoginException(String detailMessage) {
            super(detailMessage);
        }


    }

    /**
     * Serializes the post-ad response to JSON and renames every occurrence of the PostAd key names
     * to the LoginApplicationV2 names, so the same text parses as NewLoginResponse.
     */
    final NewLoginResponse getNewLoginResponse(PostAdLoginResponse postAdResponse) {
        String response = new Gson().toJson(postAdResponse).replace("PostAdLoginApplicationResponse", "LoginApplicationV2Response").replace("PostAdLoginApplication", "LoginApplicationV2");
        return (NewLoginResponse) CommonHelpers.fromJson(NewLoginResponse.class, response);
    }

    /**
     * Sends the login request for the given authentication context
     *
     * @param authenticationContext login authentication context
     */
    public void doPostLoginAction(AuthenticationContext authenticationContext) {

        // add deviceUId to auth params
        Map<String, String> authParams = new HashMap<>();

        // Uses the context's user id and falls back to its access token when the id is null or
        // empty.
        String userId = null;
        if (TextUtils.isEmpty(authenticationContext.getUserId())) {
            userId = authenticationContext.getAccessToken();
        } else {
            userId = authenticationContext.getUserId();
        }
        // The Firebase instance id is sent as deviceUId.
        String deviceUid = FirebaseInstanceId.getInstance().getId();

        try {
            authParams.put("userId", userId);
            authParams.put("password", authenticationContext.getAuthParams().getString("password"));
            // Booleans go in as strings because the body map is String to String.
            authParams.put("otpRequest", "false");
            authParams.put("deviceUId", deviceUid);
            LannovelRequest.Builder lannovelRequestBuilder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = lannovelRequestBuilder.requestBuilder;
            requestBuilder.method = Method.POST;
            requestBuilder.url = "https://api.marketplace.example/mqdp/v2" + LOGIN_API_PATH;
            lannovelRequestBuilder.appendBasicHeaders = true;
            requestBuilder.contentType = "application/json";
            lannovelRequestBuilder.requestBuilder.setBody(authParams, new GsonRequestBodyConverter<Map<String, String>>());
            lannovelRequestBuilder.appendBasicParams = true;
            new LannovelRequest(lannovelRequestBuilder).execute(new PostLoginCallback(this, authenticationContext, userId),
                    new GsonResponseBodyConverter<NewLoginResponse>(NewLoginResponse.class));
        } catch (Exception e) {
            // Any failure while building or sending the request is wrapped in a new Exception and
            // reported with true.
            this.getLoginListener().onLoginError(new Exception(e), true);
        }

    }

    /**
     * Moves an email into the verified list. For example, verified [a] and unverified [b] with
     * email b become [a, b] and []. Both lists are written back, and the casts require the stored
     * lists to be ArrayList instances.
     */
    final void updateVerifiedEmailList(String email) {

        float version = LannovelApplication.appVersion;
        ArrayList<String> verEmails = (ArrayList<String>) UserUtils.getVerifiedEmails();
        ArrayList<String> unVerEmails = (ArrayList<String>) UserUtils.getUnverifiedEmails();

        if (!verEmails.contains(email)) {
            verEmails.add(email);
        }

        if (unVerEmails.contains(email)) {
            unVerEmails.remove(email);
        }

        SharedPreferenceManager.putList("user_preferences", "verifiedEmails", verEmails);
        SharedPreferenceManager.putList("user_preferences", "unverifiedEmails", unVerEmails);
    }

    /**
     * POSTs the caller's params to the v1 post-ad login path without a progress dialog. The
     * response is parsed as PostAdLoginResponse and handled by TrueCallerPostAdCallback.
     */
    public void performTrueCallerLoginForPostAd(Activity activity, Map<String, String> params) {

        onMobileLoginInitiated();

        LannovelRequest.Builder trueCallerLoginRequestBuilder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = trueCallerLoginRequestBuilder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = "https://api.marketplace.example/mqdp/v1" + POST_AD_LOGIN_API_PATH;
        trueCallerLoginRequestBuilder.requestBuilder.setBody(params, new GsonRequestBodyConverter<Map<String, String>>());
        trueCallerLoginRequestBuilder.appendBasicHeaders = true;
        trueCallerLoginRequestBuilder.requestBuilder.contentType = "application/json";
        trueCallerLoginRequestBuilder.appendBasicParams = true;
        new LannovelRequest(trueCallerLoginRequestBuilder).execute(new TrueCallerPostAdCallback(this, activity),
                new GsonResponseBodyConverter(PostAdLoginResponse.class));
    }

    /**
     * Shows a blocking dialog, then POSTs the map to the v1 register path. The raw response string
     * goes to TrueCallerRegisterCallback along with the dialog and activity.
     */
    public void performTrueCallerLoginForRegister(Activity activity, Map<String, String> map) {

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(2131758014));
        progressDialog.setCancelable(false);
        progressDialog.show();

        onMobileLoginInitiated();

        LannovelRequest.Builder trueCallerLoginRequestBuilder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = trueCallerLoginRequestBuilder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = "https://api.marketplace.example/mqdp/v1" + TRUECALLER_REGISTER_API_PATH;
        trueCallerLoginRequestBuilder.requestBuilder.setBody(map, new GsonRequestBodyConverter<Map<String, String>>());
        trueCallerLoginRequestBuilder.appendBasicHeaders = true;
        trueCallerLoginRequestBuilder.requestBuilder.contentType = "application/json";
        trueCallerLoginRequestBuilder.appendBasicParams = true;
        new LannovelRequest(trueCallerLoginRequestBuilder).execute(new TrueCallerRegisterCallback(this, progressDialog, activity),
                new ToStringResponseBodyConverter());
    }

    /**
     * The identity is the "email" value, and optString yields "" when the key is absent.
     */
    public AuthenticationContext createAuthenticationContext(JSONObject authParams) throws JSONException {
        String identity = authParams.optString("email");
        return new LoginAuthenticationContext(identity, authParams, 1);
    }

    /**
     * Sets the origin label that storeData reads on the next successful login.
     */
    public void setFrom(String from) {
        mFrom = from;
    }
}
