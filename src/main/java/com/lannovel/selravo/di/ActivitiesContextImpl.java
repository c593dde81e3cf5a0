/*
 * Builds the Intents that shared code uses to open this app's screens: OTP verification for a
 * mobile login, the search processing screen and an in-app web view. The single enum constant is
 * the singleton, and each method only creates and fills an Intent, leaving the start to the
 * caller.
 */
package com.lannovel.selravo.di;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lannovel.android.selravo.base.manager.ActivitiesContext;
import com.lannovel.selravo.instaconnect.activity.search.SearchProcessing;
import com.lannovel.selravo.ui.WebViewActivity;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

public enum ActivitiesContextImpl implements ActivitiesContext {

    INSTANCE;

    @Override
    public Intent getOTPVerificationIntent(Context context, String mobile) {

        Bundle inBundle = new Bundle();
        Intent intent = new Intent(context, VerificationActivity.class);
        intent.putExtra("title", "Verifying OTP");
        inBundle.putString("mobile", mobile);
        inBundle.putSerializable("type", VerificationManager.VerificationType.MobileLogin);
        // The title goes straight onto the intent while mobile and type go through the bundle;
        // putExtras merges both into the same extras.
        intent.putExtras(inBundle);
        return intent;
    }

    @Override
    public Intent getLannovelConnectActivity(Context context) {
        return new Intent(context, SearchProcessing.class);
    }

    @Override
    public Intent getWebViewIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("from","Services");
        return intent;
    }

}
