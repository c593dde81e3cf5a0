/*
 * Shows a login prompt on the home page only while no user is signed in. The component registers
 * with the shared AuthenticationManager in onCreate and unregisters in onDestroy. Between those
 * calls it toggles the inflated prompt view: hidden on login success, shown on logout, and
 * rechecked against the current login state on every resume. The prompt's button hands off to the
 * hosting activity's login flow. Visibility changes only take effect once onCreateView has stored
 * the view.
 */
package com.lannovel.homepage.personalizedhp.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lannovel.R;
import com.lannovel.authentication.AuthenticationContext;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.AuthenticationProvider;
import com.lannovel.authentication.LoginListener;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity;
import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.models.HPLoginWidget;

import org.json.JSONObject;

public class HPLoginWidgetComponent extends BaseComponent<HPLoginWidget> implements LoginListener {
    /**
     * Set by onCreateView; each visibility update checks it for null because login events and
     * resume can arrive before the view is inflated.
     */
    public View loginView;

    public HPLoginWidgetComponent(Context context, JSONObject moduleJson, CommunicatorProvider communicator) {
        super(context, moduleJson, communicator);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This registration pairs with the removal in onDestroy, so the manager stops calling this
        // component once it is torn down.
        AuthenticationManager.INSTANCE.addLoginListener(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // do nothing
    }

    @Override
    public final void onStart() {
        // Do nothing
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Do nothing
    }

    @Override
    public final View onCreateView(Context context, ViewGroup container, JSONObject moduleJson) {
        loginView = LayoutInflater.from(context).inflate(R.layout.layout_login_ask_helper, container, false);
        return loginView;
    }

    @Override
    public final void onRefresh(long timeout) {
        // Do nothing
    }

    @Override
    public final void onViewReady(View view) {
        Button loginButton = view.findViewById(R.id.loginInPostAd);
        // The click casts the button's context to PersonalizedHomePageActivity, so the widget
        // relies on being hosted in that activity; null is passed to promptForLogin.
        loginButton.setOnClickListener(v -> {
            ((PersonalizedHomePageActivity) v.getContext()).promptForLogin(null);
        });
    }

    @Override
    public final void onDestroy() {
        AuthenticationManager.INSTANCE.removeLoginListener(this);
    }

    @Override
    public final void onStop() {
        // Do nothing
    }

    @Override
    public final void onPause() {
        // Do nothing
    }

    @Override
    public final void onResume() {
        // Resume reads the current login state directly instead of relying on earlier callbacks:
        // logged in gives GONE, logged out gives VISIBLE.
        if (loginView != null) {
            boolean isLoggedIn = AuthenticationManager.INSTANCE.isLoggedIn();
            loginView.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onLoginSuccess(AuthenticationContext context) {
        if (loginView != null) {
            loginView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLogout() {
        if (loginView != null) {
            loginView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Provider choice, cancel and login errors leave the prompt as it is; only success and logout
     * change its visibility.
     */
    @Override
    public final void onProviderSelected(AuthenticationProvider provider) {

    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onLoginError(Exception exception, boolean canRetry) {

    }
}
