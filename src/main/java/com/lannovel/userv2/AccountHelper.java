/*
 * Builds the intents that lead to the login and account screens and sends the user to one or the
 * other; the class holds no state. navigateToAccount checks the login state. A logged-in user goes
 * through startMyAccount, which checks the network and then starts the intent from
 * createMyAccountIntent. Anyone else goes through showLoginScreenDefault into showLoginScreen2,
 * which starts LoginActivity for a result from either a fragment or an Activity.
 * startMobileVerification opens the verification screen in add-mobile mode.
 */
package com.lannovel.userv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.jobs.ui.fragments.RecruiterLandingPageFragment;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.quikrx.Constants;
import com.lannovel.ui.activity.DeeplinkRedirectionActivity;
import com.lannovel.userv2.account.MyAccount;
import com.lannovel.userv2.login.LoginActivity;

import java.util.HashMap;

/**
 * Account related helper methods to create intents or navigate to account screens
 */
public class AccountHelper {

    /**
     * Returns a LoginActivity intent marked as not skippable; "from" is copied only when non-null,
     * so the login screen sees a missing key rather than a null value.
     */
    public static Intent createLoginIntent(DeeplinkRedirectionActivity deeplinkRedirectionActivity, String from) {
        Intent loginIntent = new Intent(deeplinkRedirectionActivity, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSkippable", false);
        if (from != null) {
            bundle.putString("from", from);
        }
        loginIntent.putExtras(bundle);
        return loginIntent;
    }

    public static Intent createMyAccountIntent(Context context, String from) {
        // FLAG_ACTIVITY_SINGLE_TOP makes an existing MyAccount at the top of the stack receive
        // this intent instead of a second copy being created.
        Intent myAccountIntent = new Intent(context, MyAccount.class);
        myAccountIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (from != null) {
            myAccountIntent.putExtra("from", from);
        }
        int cartSourceId = Constants.CART_SOURCE;
        // "cartSource" is always the literal "hamburger"; Constants.CART_SOURCE is read but never
        // put into the intent.
        myAccountIntent.putExtra("cartSource", "hamburger");
        return myAccountIntent;
    }

    /**
     * navigate to account page based on user login status
     */
    public static void navigateToAccount(Context context, String from) {
        if (AuthenticationManager.INSTANCE.isLoggedIn()) {
            startMyAccount(context, from);
        } else {
            // if user is not logged in
            showLoginScreenDefault(context, null, from, null);
        }
    }

    public static void showLoginScreenDefault(Context context, RecruiterLandingPageFragment fragment, String from, HashMap<String, Object> extraData) {
        // Fixes request code 2016, so the caller's onActivityResult has to match that value to
        // recognise the login result.
        showLoginScreen2(context, fragment, from, extraData, 2016);
    }

    public static void showLoginScreen2(Context context, RecruiterLandingPageFragment fragment, String from, HashMap<String, Object> extraData, int requestCode) {
        // startActivityForResult needs an Activity, so any other Context ends in the
        // IllegalArgumentException below.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, LoginActivity.class);
            Bundle bundle = new Bundle();
            if (extraData != null && ((extraData.get("skip") != null && (Boolean) extraData.get("skip")) || (extraData.get("isSkippable") != null && (Boolean) extraData.get("isSkippable")))) {
                bundle.putBoolean("isSkippable", false);
            } else {
                bundle.putBoolean("isSkippable", false);
            }
            if (from != null) {
                bundle.putString("from", from);
            }
            intent.putExtras(bundle);
            if (extraData != null) {
                // Only when extraData has "source" equal to "appLaunch" does its own "isSkippable"
                // value replace the one set above.
                String appLaunch = (String) extraData.get("source");
                if (appLaunch != null && appLaunch.equals("appLaunch")) {
                    // intent.getExtras() returns a copy, so the changed bundle has to be put back
                    // with putExtras before the intent is started.
                    bundle = intent.getExtras();
                    Boolean isSkipable = (Boolean) extraData.get("isSkippable");
                    bundle.putBoolean("isSkippable", isSkipable);
                    intent.putExtras(bundle);
                }
            }
            // A non-null fragment receives the result in its own onActivityResult; otherwise the
            // hosting Activity receives it.
            if (fragment != null) {

                fragment.startActivityForResult(intent, requestCode);
            } else {

                ((Activity) context).startActivityForResult(intent, requestCode);
            }
        } else {
            throw new IllegalArgumentException(
                    "You need to pass an Activity's context to showLoginScreen()");
        }
    }

    public static void startMyAccount(Context context, String from) {
        // When offline, only a short toast is shown and the account screen is not opened.
        if (UserUtils.isNetworkAvailable(context)) {
            context.startActivity(createMyAccountIntent(context, from));
        } else {
            Toast.makeText(context, context.getString(R.string.network_failed_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the verification of a mobile number to add to the account; "from" tells the
     * verification screen where it was opened from.
     */
    public static void startMobileVerification(Activity activity, String from) {
        Bundle bundle = new Bundle();
        // Unlike the other builders here, "from" is put even when it is null.
        bundle.putString("from", from);
        bundle.putSerializable("type", com.lannovel.verification.VerificationManager.VerificationType.AddMobile);
        bundle.putBoolean("isAdd", true);
        Intent intent = new Intent(activity, com.lannovel.verification.VerificationActivity.class);
        intent.putExtra("title", activity.getString(R.string.add_mobile_number));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
