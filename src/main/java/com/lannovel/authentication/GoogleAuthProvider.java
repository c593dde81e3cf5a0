/*
 * Signs a user in with Google through a single enum instance. init builds a GoogleApiClient that
 * asks for an ID token and connects it. getLoginView hands out a button whose click starts the
 * Google sign-in activity, and onActivityResult passes the returned result to handleSignInResult.
 * On success the ID token is wrapped in an AuthenticationContext and posted to the social login
 * endpoint, and SocialLoginResponseCallback handles the reply, while failures go through doError,
 * which logs out. Login state lives in KeyValue flags plus the stored user session and user id,
 * and outcomes reach a weakly held LoginListener, so setLoginListener must be called before any
 * flow reports.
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

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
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
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public enum GoogleAuthProvider implements AuthenticationProvider,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener {
    INSTANCE;

    /**
     * Request code passed to startActivityForResult in onClick; onActivityResult ignores results
     * carrying any other code.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final String TAG = "GoogleAuthProvider";
    /**
     * Bundle key under which onSaveState and onRestoreState carry mIsSocialLoginApiInProgress
     * across activity recreation.
     */
    private static final String KEY_SOCIAL_LOGIN_API = "is_social_lgn_api_inprogress";
    /**
     * Login flag key of an earlier provider; migrated to KEY_IS_LOGGED_IN in init.
     */
    public static final String KEY_IS_LOGGED_IN_FOR_REMOVED_PROVIDER_v8_71 = "GPlusAuthProvider_IS_LOGGED_IN";
    /**
     * Stored as the string "true" or "false" through KeyValue; isLoggedIn reads it and writes it
     * back to "false" when the session or user id is missing.
     */
    public static final String KEY_IS_LOGGED_IN = "GoogleAuthProvider_IS_LOGGED_IN";
    /**
     * Reset to -1 on logout or on a failed restore in init, and passed to trackSessionDuration as
     * the key to read.
     */
    public static final String KEY_LOGGED_IN_TIMESTAMP = "GoogleAuthProvider_LOGGED_IN_TIMESTAMP";
    /**
     * The ID token requested in init is issued for this client id, and that token is what the
     * server login call sends.
     */
    private final String SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
    /**
     * Saved and restored with the activity state, and cleared whenever login fails or the user
     * logs out.
     */
    boolean mIsSocialLoginApiInProgress = false;
    private AuthenticationContext mAuthenticationContext;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Held weakly so the process-long singleton does not keep the listener alive.
     */
    private WeakReference<LoginListener> loginListenerWeakReference;
    private WeakReference<Activity> mActivityWeakReference;
    /**
     * Application context taken in init, so the singleton holds no activity through it.
     */
    Context mContext;
    /**
     * Origin read from the "from" extra in getLoginView; the value "silentlogin" switches the
     * analytics events used in onClick and doError.
     */
    String mFrom;
    /**
     * Set when the user taps the button and cleared when a RC_SIGN_IN result arrives, so
     * onConnected skips silent sign-in while an interactive one runs.
     */
    private boolean gLoginButtonClicked = false;
    /**
     * When true, the next successful sign-in also logs an app-open success event and clears it; a
     * cancelled sign-in clears it too.
     */
    private boolean isLoginAutoOpen = false;

    /**
     * Starts with an empty origin, so the "silentlogin" checks fall through to the normal login
     * events.
     */
    GoogleAuthProvider() {
        mFrom = "";
    }

    /**
     * Builds a JSON POST with type "google" and the context's "userIdToken", then enqueues it with
     * retry so SocialLoginResponseCallback receives the reply. If anything throws while the
     * request is built, the login is undone and a retryable error is reported.
     */
    private void callSocialLoginApi(final AuthenticationContext authenticationContext) {
        try {
            Map<String,String> params = new HashMap<>();
            params.put("type", "google");
            params.put("token", authenticationContext.getAuthParams().getString("userIdToken"));
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.POST;
            requestBuilder.url = "https://api.marketplace.example/mqdp/v2/login/social";
            builder.requestBuilder.setBody(params, new GsonRequestBodyConverter<Map<String, String>>());
            builder.appendBasicHeaders = true;
            builder.requestBuilder.contentType = "application/json";
            builder.parse = true;
            new LannovelRequest(builder).enqueueWithRetry(
                    new SocialLoginResponseCallback(GoogleAuthProvider.INSTANCE, authenticationContext),
                    new ToStringResponseBodyConverter());
        } catch (Exception e) {
            // doError logs out first, so the listener gets onLogout before onLoginError.
            doError();
            getLoginListener().onLoginError(new Exception(e), true);
        }
    }

    /**
     * Records a failure event, using the silent-login label when mFrom is "silentlogin", then
     * clears the in-progress flag and logs out, which wipes stored user data and notifies the
     * listener.
     */
    final void doError() {
        if ("silentlogin".equals(mFrom))
            GATracker.trackEvent("lannovel", "lannovel_silent_login_chat_response", "_sociallogin_google_fail");
        else
            GATracker.trackEvent("lannovel", "lannovel_login", "_google_fail");

        mIsSocialLoginApiInProgress = false;
        logOut();
    }

    /**
     * On success packs the account's ID token and display name into a JSON object, with "token"
     * left empty, stores it as the current authentication context and starts the server login; on
     * failure reports a non-retryable error.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        result.isSuccess();
        if (result.isSuccess()) {
            Utils.isNetworkAvailable(mContext);
            // Signed in successfully
            GoogleSignInAccount acct = result.getSignInAccount();
            acct.getDisplayName();
            acct.getEmail();
            acct.getIdToken();

            // Only the first success after setLoginAutoOpen(true) counts as an app-open login,
            // because the flag is cleared here.
            if (isLoginAutoOpen) {
                GATracker.trackEvent("lannovel", "lannovel_login", "_google_success_app_open");
                setLoginAutoOpen(false);
            }



            try {
                JSONObject params = new JSONObject();
                params.put("userIdToken", acct.getIdToken());
                params.put("token", "");
                params.put("name", acct.getDisplayName());
                mAuthenticationContext = createAuthenticationContext(params);
                doPostLoginAction(mAuthenticationContext);
            } catch (Exception e) { // the LoginListener handles the error
                getLoginListener().onLoginError(e, true);
            }
        } else {
            // Sign-in failed
            result.getStatus().getStatusCode();
            // A failure from Google itself is reported as not retryable, unlike errors raised
            // after Google sign-in succeeded.
            getLoginListener().onLoginError(new Exception(), false);
        }
    }

    /**
     * Uses the client built in init; before init mGoogleApiClient is null.
     */
    public void connect() {
        mGoogleApiClient.connect();
    }

    /**
     * Callers catch the JSONException this may throw: init resets the stored flags and
     * handleSignInResult reports an error.
     */
    public AuthenticationContext createAuthenticationContext(JSONObject params) throws JSONException {
        return new JsonAuthenticationContext(params);
    }

    public void disconnect() {
        mGoogleApiClient.disconnect();
    }

    public void doPostLoginAction(AuthenticationContext authenticationContext) {
        callSocialLoginApi(authenticationContext);
    }

    @Override
    public AuthenticationContext getAuthContext() {
        // Drops the cached context once the session is no longer valid; isLoggedIn may also reset
        // the stored flag as a side effect.
        if (!isLoggedIn()) mAuthenticationContext = null;
        return mAuthenticationContext;
    }

    public LoginListener getLoginListener() {
        return AuthenticationManager.getFromWeakRef(loginListenerWeakReference, LoginListener.class);
    }

    /**
     * Needs init to have run, since it inflates through mContext. The button is tagged with the
     * activity so onClick can start the sign-in intent from it.
     */
    @SuppressWarnings("deprecation")
    public View getLoginView(Activity activity, Fragment fragment, Bundle donePressEvent) {
        mActivityWeakReference = new WeakReference<>(activity);
        if (donePressEvent != null && donePressEvent.getString("from") != null )
            mFrom = donePressEvent.getString("from");
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_sign_in_view, null, false);
        LinearLayout signInButton = (LinearLayout) view.findViewById(R.id.google_signin);
        signInButton.setOnClickListener(this);
        signInButton.setTag(R.id.activityTag, activity);

        return view;
    }

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
        String value = KeyValue.getValue(LannovelApplication.context, KEY_IS_LOGGED_IN_FOR_REMOVED_PROVIDER_v8_71);

        // If the old key holds "true", it is set to "false" and KEY_IS_LOGGED_IN to "true", so
        // this migration runs at most once.
        if (!TextUtils.isEmpty(value) && value.equals("true")) {
            KeyValue.insertKeyValue(LannovelApplication.context, KEY_IS_LOGGED_IN_FOR_REMOVED_PROVIDER_v8_71, "false");
            KeyValue.insertKeyValue(LannovelApplication.context, KEY_IS_LOGGED_IN, "true");
        }

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(SERVER_CLIENT_ID)
                .build();

        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        boolean isConnected = mGoogleApiClient.isConnected();

        mGoogleApiClient.connect();

        // A valid session gets an empty context back; if creating it throws, a session error named
        // after the exception class is tracked and both stored flags are reset.
        if (isLoggedIn()) {
            try {
                mAuthenticationContext = createAuthenticationContext(new JSONObject());
            } catch (Exception e) {
                AuthenticationManager.trackSessionDuration((GATracker.CODE.SESSION_ERROR.toString() + "_" + e.getClass().getSimpleName()), this, KEY_LOGGED_IN_TIMESTAMP);
                KeyValue.insertKeyValue(mContext, KEY_IS_LOGGED_IN, "false");
                KeyValue.insertKeyValue(mContext, KEY_LOGGED_IN_TIMESTAMP, String.valueOf(-1L));
            }
        }
    }

    @Override
    public boolean isLoggedIn() {
        // All three must hold. Example: flag "true" and a session present but an empty user id
        // gives false, and the flag is written back to "false", so later calls stay false even
        // after the id returns.
        boolean isLannovelSessionIdExists = !TextUtils.isEmpty(UserUtils.getUserSession());
        boolean isGoogleAuthProviderLoggedIn = KeyValue.getBooleanByString(LannovelApplication.context,KEY_IS_LOGGED_IN,false);
        boolean isLannovelDbIdExists = !TextUtils.isEmpty(UserUtils.getUserId());

        boolean isLoginSuccess = isLannovelSessionIdExists && isLannovelDbIdExists && isGoogleAuthProviderLoggedIn;

        if (!isLoginSuccess && isGoogleAuthProviderLoggedIn)
            KeyValue.insertKeyValue(LannovelApplication.context, KEY_IS_LOGGED_IN, "false");
        return isLoginSuccess;
    }

    public boolean isSignUpRequired() {
        return false;
    }

    @Override
    public void logOut(){
        KeyValue.insertKeyValue(mContext, KEY_IS_LOGGED_IN, "false");
        KeyValue.insertKeyValue(mContext, KEY_LOGGED_IN_TIMESTAMP, String.valueOf(-1L));
        mIsSocialLoginApiInProgress = false;
        // Google sign-out is only requested while the client is connected; the local state is
        // cleared either way.
        if (mGoogleApiClient.isConnected() == true) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient)
                    .setResultCallback(new SignOutResultCallback());
        }
        mAuthenticationContext=null;
        UserUtils.clearUserData(mContext);
        // Needs a listener set through setLoginListener.
        getLoginListener().onLogout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Objects.toString(data);
        if (requestCode == RC_SIGN_IN) {
            gLoginButtonClicked = false;
            // A null intent is ignored after the button flag is cleared, so no listener callback
            // follows.
            if (data != null) {
                // On RESULT_CANCELED the auto-open flag is cleared, and
                // the result still reaches handleSignInResult, which reports the error.
                if(resultCode == Activity.RESULT_CANCELED){
                    setLoginAutoOpen(false);
                }
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result);
            }
        }
    }

    /**
     * Logs the initiate event, marks the click so onConnected skips silent sign-in, starts the
     * sign-in activity from the activity tagged in getLoginView, and tells the listener this
     * provider was chosen.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onClick(View v) {
        if ("silentlogin".equals(mFrom)){
            GATracker.trackEvent("lannovel", "lannovel_silent_login_chat", "_sociallogin_google_initiate");
        }
        else
            GATracker.trackEvent("lannovel", "lannovel_login", "_google_initiate");

        gLoginButtonClicked = true;
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        Activity mActivity = (Activity) v.getTag(R.id.activityTag);
        mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
        getLoginListener().onProviderSelected(GoogleAuthProvider.INSTANCE);
    }

    @Override
    public void onConnected(Bundle bundle) {
        Objects.toString(bundle);
        // Silently re-validate an existing session unless the user started sign-in via the button
        if (!gLoginButtonClicked) {
            // If the silent result is already available, a failure only records a session-timeout
            // event; otherwise SilentSignInResultCallback receives it later.
            if (isLoggedIn()) {
                OptionalPendingResult<GoogleSignInResult> pendingResult =
                        Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
                if (pendingResult.isDone()) {
                    GoogleSignInResult result = pendingResult.get();
                    boolean isSuccess = result.isSuccess();
                    if (!isSuccess) {
                        AuthenticationManager.trackSessionDuration(GATracker.CODE.SESSION_TIMEOUT.toString(), this, KEY_LOGGED_IN_TIMESTAMP);
                    }
                } else {
                    pendingResult.setResultCallback(new SilentSignInResultCallback(this));
                }
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Objects.toString(connectionResult);
    }

    @Override
    public void onConnectionSuspended(int i) {
        LogUtils.truncateTag(TAG);
    }

    @Override
    public void onRestoreState(Bundle state) {
        // A null state leaves the current in-progress flag unchanged.
        if (state != null) {
            mIsSocialLoginApiInProgress = state.getBoolean(KEY_SOCIAL_LOGIN_API);
        }
    }

    @Override
    public void onSaveState(Bundle state) {
        state.putBoolean(KEY_SOCIAL_LOGIN_API, mIsSocialLoginApiInProgress);
    }

    public void setLoginAutoOpen (boolean isLoginAutoOpen){
        this.isLoginAutoOpen = isLoginAutoOpen;
    }

    @Override
    public void setLoginListener(LoginListener loginListener) {
        this.loginListenerWeakReference = new WeakReference<>(loginListener);
    }
}
