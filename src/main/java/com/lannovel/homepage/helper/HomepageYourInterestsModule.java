/*
 * Shows a greeting on the home page filled with the logged-in user's name, or with a fixed default
 * name when nobody is logged in or no name is stored. onViewCreated looks up the greeting text
 * view inside view and fills it once. From onStart to onStop the module is registered as a login
 * listener, and onLoginSuccess and onLogout call updateGreeting again so the text follows the
 * session.
 */
package com.lannovel.homepage.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.lannovel.R;
import com.lannovel.authentication.AuthenticationContext;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.AuthenticationProvider;
import com.lannovel.authentication.LoginListener;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;

/**
 * Home page module that greets the user by name and rewrites the greeting whenever login or logout
 * is reported between onStart and onStop. The view and context fields must be set before
 * onViewCreated.
 */
public class HomepageYourInterestsModule implements HomePageModule, LoginListener {

    /**
     * Assigned in onViewCreated; updateGreeting writes to it, so it must not run before that
     * lookup has happened.
     */
    public TextViewRobotoMedium greetingView;

    public Context context;

    public View view;

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

    }

    @Override
    public final void onViewCreated() {
        // The cast assumes tv_hello is a TextViewRobotoMedium in the layout that view holds.
        greetingView = (TextViewRobotoMedium) view.findViewById(R.id.tv_hello);
        updateGreeting();
    }

    @Override
    public final void onRefresh(long cityId) {

    }

    @Override
    public final void onStart() {
        // Paired with the removal in onStop, so login callbacks arrive only while the module is
        // started and the instance is not left registered after it stops.
        AuthenticationManager.INSTANCE.addLoginListener(this);
    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onStop() {
        AuthenticationManager.INSTANCE.removeLoginListener(this);
    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void onActivityResult(int i, int i1, Intent intent) {

    }

    @Override
    public final void onProviderSelected(AuthenticationProvider authenticationProvider) {

    }

    @Override
    public final void onLoginSuccess(AuthenticationContext authenticationContext) {
        updateGreeting();
    }

    @Override
    public final void onLoginError(Exception e, boolean b) {

    }

    @Override
    public final void onLogout() {
        updateGreeting();
    }

    @Override
    public final void onCancel() {

    }

    /**
     * Two conditions pick the name: being logged in with a non-empty stored user name gives the
     * formatted name, and every other case gives the fixed default. The chosen string is passed to
     * the hello_user_name resource.
     */
    public final void updateGreeting() {
        boolean isLoggedIn = AuthenticationManager.INSTANCE.isLoggedIn();
        if (isLoggedIn) {
            if (!TextUtils.isEmpty(UserUtils.getUserName())) {
                String userName = UserUtils.getUserName();
                // Capitalize the first letter of each word and stop at an e-mail's '@'
                StringBuilder nameBuilder = new StringBuilder();
                boolean capitalizeNext = true;
                for (int i = 0; i < userName.length(); i++) {
                    char ch = userName.charAt(i);
                    if (ch == '@') {
                        break;
                    }
                    // A space met while capitalizeNext is already set takes this branch and clears
                    // the flag. After two spaces in a row, the next word therefore keeps its first
                    // letter as typed.
                    if (capitalizeNext) {
                        nameBuilder.append(Character.toUpperCase(ch));
                    } else {
                        if (ch == ' ') {
                            nameBuilder.append(ch);
                            capitalizeNext = true;
                            continue;
                        }
                        nameBuilder.append(ch);
                    }
                    capitalizeNext = false;
                }
                greetingView.setText(context.getResources().getString(R.string.hello_user_name,
                        nameBuilder.toString()));
            } else {
                // Reached when logged in but the stored user name is empty.
                greetingView.setText(context.getResources().getString(R.string.hello_user_name,
                        "Marketly User"));
            }
        } else {
            greetingView.setText(context.getResources().getString(R.string.hello_user_name,
                    "Marketly User"));
        }
    }
}
