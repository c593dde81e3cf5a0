/*
 * Signs a user in through the Facebook SDK login button or a phone/email token path, then posts
 * the resulting token to a social-login endpoint. Login state lives as "true"/"false" strings in
 * the KeyValue store: init migrates an older key and seeds the main flag, and isLoggedIn derives
 * the status from those flags plus the stored email and GCM token. getLoginView wires a callback
 * manager that onActivityResult feeds. A Graph "me" response reaches onFbMeResponseReceived, which
 * builds the authentication context and continues through doPostLoginAction to callSocialLoginApi.
 * Failures go through handleFbError, which can revoke permissions via doCompleteLogOut. init must
 * run first, since setLoginFlag and logOut rely on the context it stores.
 */
package com.lannovel.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.utils.LogUtils;
import com.google.android.gms.measurement.internal.CommonHelpers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Being an enum with one constant, INSTANCE is shared app-wide, so these fields carry state across
 * every screen that uses this provider.
 */
public enum FBAuthenticationProvider implements AuthenticationProvider {
    INSTANCE;
    private static final String UPDATE_USER_API_PATH = "/user";
    protected static final String EMAIL = "email";

    private String mProfilePictureUrl;

    public static final String KEY_IS_LOGGED_IN = "FBAuthenticationProvider_IS_LOGGED_IN";
    /**
     * Older key: init copies a stored "true" here into KEY_IS_LOGGED_IN and rewrites this one to
     * "false", so each stored true migrates once.
     */
    public static final String KEY_IS_LOGGED_IN_FOR_REMOVED_PROVIDER_v8_71 = "FBAuthProvider_IS_LOGGED_IN";
    /**
     * Holds System.currentTimeMillis() after a facebook login, and "-1" after logout or a failed
     * session restore in init.
     */
    public static final String KEY_LOGGED_IN_TIMESTAMP = "FBAuthenticationProvider_LOGGED_IN_TIMESTAMP";
    /**
     * Set by setLoginFlag("facebook_kit"); when "true", isLoggedIn reports logged in regardless of
     * the stored email or GCM token.
     */
    public static final String KEY_IS_LOGGED_IN_ACCOUNT_KIT = "FBAuthenticationProvider_IS_LOGGED_IN_ACCOUNT_KIT";

    protected static final String TAG = LogUtils.buildTag("FacebookAuthenticationProvider");
    /**
     * Held weakly so the singleton does not keep a screen's listener alive; getLoginListener
     * returns whatever the reference still holds.
     */
    protected WeakReference<LoginListener> loginListenerWeakReference;
    AccessTokenTracker mAccessTokenTracker;
    protected CallbackManager callbackManager;
    protected AuthenticationContext authenticationContext;
    Context context;

    public void connect() {
    }

    public void disconnect() {
    }

    public boolean isSignUpRequired() {
        return false;
    }

    /**
     * @return authentication context after successful login, else null
     */
    @Override
    public AuthenticationContext getAuthContext() {
        // Drops the cached context whenever the stored flags say logged out, so callers never
        // receive one left from an earlier session.
        if (!isLoggedIn()) {
            authenticationContext = null;
        }
        return authenticationContext;
    }

    public LoginListener getLoginListener() {
        return AuthenticationManager.getFromWeakRef(loginListenerWeakReference, LoginListener.class);
    }

    public View getLoginView(final Activity activity, Fragment fragment, Bundle bundle) {
        // The "from" extra is kept for fireSocialLoginGA, which picks silent-login event names
        // when it equals "silentlogin", ignoring case.
        if (bundle != null && bundle.getString("from") != null) {
            mFrom = bundle.getString("from");
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the caller must attach the returned view to its own
        // layout.
        LinearLayout facebookLoginContainer = (LinearLayout) inflater.inflate(R.layout.login_layout_facebook, null, false);
        final LinearLayout loginContainer = (LinearLayout) facebookLoginContainer.findViewById(R.id.fb_login_container);
        final LoginButton loginButton = (LoginButton) facebookLoginContainer.findViewById(R.id.loginButton);
        loginContainer.setOnClickListener(new AnimationEndListener(this, loginButton));

        // The email permission matters: createAuthenticationContext rejects a Graph response
        // without an email, and isLoggedInOldImpl requires this permission.
        loginButton.setReadPermissions(EMAIL);
        loginButton.setOnClickListener(new EmptyButtonListener(this));
        // A new callback manager is created each time a login view is built, and onActivityResult
        // forwards to whichever one was created last.
        setupFBCallback(loginButton);
        return facebookLoginContainer;
    }

    String mFrom = "";

    @Override
    public void init(Context context) {
        // Kept for setLoginFlag and UserUtils.clearUserData; the other KeyValue calls use the
        // application context instead.
        this.context = context;
        String loggedInForRemovedProvider = KeyValue.getValue(LannovelApplication.appContext, KEY_IS_LOGGED_IN_FOR_REMOVED_PROVIDER_v8_71);
        if (!TextUtils.isEmpty(loggedInForRemovedProvider) && loggedInForRemovedProvider.equals("true")) {
            KeyValue.insertKeyValue(LannovelApplication.appContext, KEY_IS_LOGGED_IN_FOR_REMOVED_PROVIDER_v8_71, "false"); // hack to migrate
            KeyValue.insertKeyValue(LannovelApplication.appContext, KEY_IS_LOGGED_IN, "true");
        }

        // The tracker and the async token refresh start only when the SDK already holds a token
        // from an earlier session.
        if (AccessToken.getCurrentAccessToken() != null) {
            mAccessTokenTracker = new FBAccessTokenTracker(this);
            mAccessTokenTracker.startTracking();
            AccessToken.refreshCurrentAccessTokenAsync();
        }

        // A missing flag is seeded once from the SDK token check; after that every status read
        // uses the stored string, not the token.
        if (KeyValue.getValue(LannovelApplication.appContext, KEY_IS_LOGGED_IN) == null) {
            boolean loginStatus = isLoggedInOldImpl();
            KeyValue.insertKeyValue(LannovelApplication.appContext, KEY_IS_LOGGED_IN, loginStatus ? "true" : "false");
        }
        // Rebuilds a context from the stored email alone, with appendToken false so a missing SDK
        // token yields "token" = "" instead of an exception.
        if (isLoggedIn()) {
            JSONObject userInfo = new JSONObject();
            try {
                userInfo.put(EMAIL, UserUtils.getUserEmail());
                authenticationContext = createAuthenticationContext(userInfo, false);
            } catch (Exception e) {
                // Any failure restoring the session is tracked as a session error, then the flag
                // becomes "false", the timestamp becomes -1 and permissions are revoked with no
                // follow-up runnable.
                AuthenticationManager.trackSessionDuration(GATracker.CODE.SESSION_ERROR.toString() + "_" + e.getClass().getSimpleName(), this, KEY_LOGGED_IN_TIMESTAMP);
                KeyValue.insertKeyValue(LannovelApplication.appContext, KEY_IS_LOGGED_IN, "false");
                KeyValue.insertKeyValue(LannovelApplication.appContext, KEY_LOGGED_IN_TIMESTAMP, String.valueOf(-1L));
                doCompleteLogOut(null);
            }
        }
    }

    @Override
    public boolean isLoggedIn() {
        boolean isEmailAbsent = TextUtils.isEmpty(UserUtils.getUserEmail());
        boolean isFBLoggedInImpl = KeyValue.getBooleanByString(LannovelApplication.appContext, KEY_IS_LOGGED_IN, false);
        boolean isAccountKitLoggedInImpl = KeyValue.getBooleanByString(LannovelApplication.appContext, KEY_IS_LOGGED_IN_ACCOUNT_KIT, false);

        boolean isGcmTokenAbsent = TextUtils.isEmpty(UserUtils.getGcmToken());

        // The facebook flag needs both the email and the GCM token present; the account-kit flag
        // alone is enough. Example: flag "true", email set, GCM token empty gives false.
        boolean loginStatus = false;
        if (!(isEmailAbsent || isGcmTokenAbsent) && isFBLoggedInImpl) {
            loginStatus = true;
        }
        if (isAccountKitLoggedInImpl) {
            loginStatus = true;
        }
        // The downgrade is persisted, so the user stays logged out even if the email or GCM token
        // appears later.
        if (!loginStatus && isFBLoggedInImpl) {
            KeyValue.insertKeyValue(LannovelApplication.appContext, KEY_IS_LOGGED_IN, "false");
        }
        return loginStatus;
    }
    public boolean isLoggedInOldImpl() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Logged in only with an unexpired token that holds the email permission and a stored
        // email; a valid token without a stored email is logged out of the SDK.
        if (accessToken != null && !accessToken.isExpired() && accessToken.getPermissions().contains(EMAIL)) {
            if (TextUtils.isEmpty(UserUtils.getUserEmail())) {
                LoginManager.getInstance().logOut();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * fb login and account kit login share the same logic
     */
    @Override
    public void logOut() {
        // Errors stopping the tracker are swallowed so the flags below are still reset.
        try {
            // Stopping AccessToken tracking
            if (mAccessTokenTracker != null) {
                mAccessTokenTracker.stopTracking();
            }
        } catch (Exception e) {
            // do nothing
        }
        KeyValue.insertKeyValue(LannovelApplication.appContext, KEY_IS_LOGGED_IN, "false");
        KeyValue.insertKeyValue(LannovelApplication.appContext, KEY_LOGGED_IN_TIMESTAMP, String.valueOf(-1L));
        // Only one path is undone: when the account-kit flag is set it is just cleared and the SDK
        // logout is skipped.
        if (KeyValue.getBooleanByString(LannovelApplication.appContext, KEY_IS_LOGGED_IN_ACCOUNT_KIT, false)) {
            KeyValue.insertKeyValue(LannovelApplication.appContext, KEY_IS_LOGGED_IN_ACCOUNT_KIT, "false");
        } else {
            try {
                LoginManager loginManager = LoginManager.getInstance();
                loginManager.logOut();
            } catch (Exception e) {
                // do nothing
            }
        }
        // Flags are reset before user data is cleared and the listener told, so a listener calling
        // isLoggedIn sees false.
        UserUtils.clearUserData(context);
        getLoginListener().onLogout();
    }

    public void loginViaAccountKit(final String mobileOrByEmail, boolean isPhoneBased, String accessToken) {
        JSONObject account = new JSONObject();
        try {
            account.put("token", accessToken);
            // The key is "mob" for phone-based logins and "email" otherwise; a JSONException is
            // only printed and the context is still built.
            account.put((isPhoneBased) ? "mob" : EMAIL, mobileOrByEmail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        authenticationContext = new AccountKitAuthenticationContext(isPhoneBased, mobileOrByEmail, account);

        // The type "facebook_kit" matches the case of that name in setLoginFlag and
        // fireSocialLoginGA.
        Map<String, String> map = CommonHelpers.mapOf("type", "facebook_kit", "token", accessToken);
        callSocialLoginApi(map, isPhoneBased);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Objects.toString(data);
        // Null until getLoginView has run; results arriving before that are ignored.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setLoginListener(LoginListener loginListener) {
        this.loginListenerWeakReference = new WeakReference<>(loginListener);
    }

    /**
     * This public variant always demands a token, unlike the restore path in init.
     */
    public AuthenticationContext createAuthenticationContext(JSONObject graphResponse) throws IllegalArgumentException {
        return createAuthenticationContext(graphResponse, true);
    }

    protected static final String Null_FB_response = "Null_FB_response";
    protected static final String No_Email_in_FB_response = "No_Email_in_FB_response";
    protected static final String Token_not_found = "Token_not_found";


    /**
     * Both the email and the current SDK token are read here, and the token is written into the
     * passed object under "token", so the caller's JSONObject is changed. A missing or empty
     * "email" field always ends as No_Email_in_FB_response. With appendToken true, an empty token
     * or a missing current token (whose getToken call throws) ends as Token_not_found. With false,
     * "token" becomes "".
     */
    public AuthenticationContext createAuthenticationContext(JSONObject graphResponse, boolean appendToken) throws IllegalArgumentException {
        String email;
        if (graphResponse == null) {
            throw new IllegalArgumentException(Null_FB_response);
        }
        try {
            email = graphResponse.get(EMAIL).toString();
            if (TextUtils.isEmpty(email)) {
                throw new IllegalArgumentException(No_Email_in_FB_response);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(No_Email_in_FB_response, e);
        }


        try {
            String token = AccessToken.getCurrentAccessToken().getToken();
            if (TextUtils.isEmpty(token)) {
                if (appendToken) {
                    throw new IllegalArgumentException(Token_not_found);
                }
            }
            // Reached with an empty token only when appendToken is false; a null token is stored
            // as "".
            graphResponse.put("token", token == null ? "" : token);
        } catch (Exception e) {
            if (appendToken) {
                throw new IllegalArgumentException(Token_not_found, e);
            }
            try {
                graphResponse.put("token", "");
            } catch (Exception ignore) {
                //
            }
        }

        AuthenticationContext authenticationContext = new LoginAuthenticationContext(email, graphResponse, 0);
        return authenticationContext;
    }

    @Override
    public void onSaveState(Bundle outState) {

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

    }

    private void setupFBCallback(final LoginButton loginButton) {
        callbackManager = CallbackManager.Factory.create();
        loginButton.registerCallback(callbackManager, new ErrorRetryListener(this));
    }

    protected static final Pattern ERROR_MSG_FIX_PATTERN = Pattern.compile("[^a-zA-Z0-9_-]");

    /**
     * With doLogout, permissions are revoked first and a PostRunnable built with this provider and
     * the exception goes to doCompleteLogOut; without it, the listener gets the error directly.
     */
    public void handleFbError(String message, Exception e, boolean doLogout) {
        ERROR_MSG_FIX_PATTERN.matcher(message).replaceAll("_");

        if (doLogout) {
            doCompleteLogOut(new runnables.PostRunnable(20, this, e));
        } else {
            getLoginListener().onLoginError(e, true);
        }
    }


    final void doCompleteLogOut(Runnable postRunnable) {
        // A Graph DELETE on /me/permissions revokes the app's grants; ViewHandler receives the
        // response together with the optional follow-up runnable.
        GraphRequest.newDeleteObjectRequest(AccessToken.getCurrentAccessToken(), "/me/permissions", new ViewHandler(this, postRunnable)).executeAsync();
    }

    /**
     * Each failure, whether a null response, a Graph error or a context build error, goes to
     * handleFbError with logout. A Graph error becomes a message of the form
     * category_type_code_subcode.
     */
    final void onFbMeResponseReceived(JSONObject object, GraphResponse graphResponse) {
        Objects.toString(object);
        if (graphResponse == null) {
            String error = "graphResponse is null";
            handleFbError(error, new IllegalArgumentException(error), true);
            return;
        }
        FacebookRequestError requestError = graphResponse.getError();
        if (requestError != null) {
            String errorMessage = requestError.getCategory() + "_" + requestError.getErrorType() + "_"
                    + requestError.getErrorCode() + "_" + requestError.getSubErrorCode();
            handleFbError(errorMessage, new IllegalArgumentException(errorMessage), true);
            return;
        }
        try {
            authenticationContext = createAuthenticationContext(object);
            doPostLoginAction(authenticationContext);
        } catch (Exception e) {
            handleFbError(e.getMessage(), e, true);
        }
    }

    /**
     * Types other than the two cases change nothing; only the "facebook" case records a timestamp.
     */
    final void setLoginFlag(String type) {
        switch (type) {
            case "facebook_kit":
                KeyValue.insertKeyValue(context, KEY_IS_LOGGED_IN_ACCOUNT_KIT, "true");
                break;
            case "facebook":
                KeyValue.insertKeyValue(context, KEY_IS_LOGGED_IN, "true");
                KeyValue.insertKeyValue(context, KEY_LOGGED_IN_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
                break;
        }
    }

    public void doPostLoginAction(AuthenticationContext authenticationContext) {

        // If reading the token fails, the map still holds type "facebook" without a token, and the
        // request is sent anyway.
        Map<String, String> pushMap = null;
        try {
            pushMap = new HashMap<>();
            pushMap.put("type", "facebook");
            pushMap.put("token", authenticationContext.getAuthParams().getString("token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callSocialLoginApi(pushMap, false);
    }

    /**
     * Builds a secure, uncached JSON POST whose body is the map serialized by Gson. The response
     * is read as a string and passed to SocialLoginCallback with the same map and phone flag. Any
     * exception while building or starting the request is rethrown as a RuntimeException to the
     * caller.
     */
    private void callSocialLoginApi(Map<String, String> pushMap, final boolean isAccountKitPhone) {
        try {
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.POST;
            requestBuilder.url = "https://api.lannovel.com/mqdp/v2/login/social";
            builder.requestBuilder.setRequestBody(pushMap, new GsonRequestBodyConverter<Map<String, String>>());
            builder.isSecure = true;
            builder.requestBuilder.contentType = "application/json";
            builder.isCacheDisabled = true;
            new LannovelRequest(builder).execute(new SocialLoginCallback(this, pushMap, isAccountKitPhone), new ToStringResponseBodyConverter());
        } catch (Exception ex) {
            throw new RuntimeException("doPostLogin: " + ex.toString(), ex);
        }
    }

    /**
     * The action depends on whether mFrom is "silentlogin", and the label on provider and outcome.
     * For a successful "facebook_kit" login, isMobile picks the mobile or email label. Unknown
     * provider types fire no event.
     */
    final void fireSocialLoginGA(String providerType, boolean isSuccess, boolean isMobile) {

        switch (providerType) {
            case "facebook":
                if (isSuccess) {
                    if ("silentlogin".equalsIgnoreCase(mFrom)) {
                        GATracker.trackEvent("lannovel", "lannovel_silent_login_chat_response", "_sociallogin_facebook_success");
                    } else {
                        GATracker.trackEvent("lannovel", "lannovel_login", "_fb_success");
                    }
                } else {
                    if ("silentlogin".equalsIgnoreCase(mFrom)) {
                        GATracker.trackEvent("lannovel", "lannovel_silent_login_chat_response", "_sociallogin_facebook_fail");
                    } else {
                        GATracker.trackEvent("lannovel", "lannovel_login", "_fb_fail");
                    }
                }
                break;
            case "facebook_kit":
                if (isSuccess) {
                    if ("silentlogin".equalsIgnoreCase(mFrom)) {
                        GATracker.trackEvent("lannovel", "lannovel_silent_login_chat_response", isMobile ? "_success_mobile_fbackit_sociallogin" : "_success_email_fbackit_sociallogin");
                    } else {
                        GATracker.trackEvent("lannovel", "lannovel_login_response", isMobile ? "_success_mobile_fbackit_sociallogin" : "_success_email_fbackit_sociallogin");
                    }
                } else {
                    if ("silentlogin".equalsIgnoreCase(mFrom)) {
                        GATracker.trackEvent("lannovel", "lannovel_silent_login_chat_response", "_fail_fbackit_sociallogin");
                    } else {
                        GATracker.trackEvent("lannovel", "lannovel_login_response", "_fail_fbackit_sociallogin");
                    }
                }

        }
    }
}
