/*
 * Sets the contract each login backend meets for the manager: setup with a context, login state
 * and logout, forwarding of activity results and saved state, reporting to a listener, building
 * its login view, and turning auth parameters into a context for post-login work.
 */
package com.lannovel.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

public interface AuthenticationProvider
{
    AuthenticationContext getAuthContext();
    void init(Context context);
    boolean isLoggedIn();
    void logOut();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRestoreState(Bundle savedInstanceState);
    void onSaveState(Bundle outState);
    void setLoginListener(LoginListener loginListener);
    boolean isSignUpRequired();
    void connect();
    void disconnect();
    View getLoginView(Activity activity, Fragment fragment, Bundle savedInstanceState);
    AuthenticationContext createAuthenticationContext(JSONObject authParams) throws JSONException;
    void doPostLoginAction(AuthenticationContext authenticationContext);
}
