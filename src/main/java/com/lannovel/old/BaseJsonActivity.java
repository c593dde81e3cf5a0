package com.lannovel.old;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.old.utils.GATracker;

import java.util.HashMap;
import java.util.Map;

/**
 * The root of the app's older screens: the screen's context and main-thread handler, the loader
 * dialog, the way back home, and the process-wide flags those screens share (whether a screen of
 * the app is in front, where the user came from, whether the user is a business seller).
 */
public class BaseJsonActivity extends AppCompatActivity {

    /** 1 while one of the app's screens is in front, 0 once it goes to the background. */
    public static int isAppOnScr;
    /** 1 after a screen of this family is created or resumed, 0 after it is paused. */
    public static int visibleState;
    /** Where the listing the user is looking at was reached from ("search", "browse", ...). */
    public static String GLOBAL_FROM_FLAG = "";
    /** The signed-in user is a business seller (BGS). */
    public static boolean sIsBgsUser;
    /** The signed-in user's e-mail as the side menus show it. */
    public static String sUserEmail;

    public Context mContext;
    public Activity mInstance;
    public Activity currentActivity;
    public final Handler uiThread = new Handler(Looper.getMainLooper());

    /** Views of the screens that show a list with its loading, empty and retry states. */
    public View tryagain;
    public View thedata;
    public View loader;
    public View nodata;

    /** State of the post-ad forms built on this class. */
    public String[] emailArrStrings;
    public View btnMenu;
    public static HashMap<String, View> globalAttribute2View;

    private ProgressDialog loaderDialog;

    /** Forgets the shared flags, e.g. when the user logs out or the categories are reloaded. */
    public static void resetStaticValues() {
        GLOBAL_FROM_FLAG = "";
        sIsBgsUser = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mInstance = this;
        currentActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAppOnScr = 1;
        currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAppOnScr = 0;
    }

    @Override
    protected void onDestroy() {
        hideLoader();
        super.onDestroy();
    }

    /**
     * A list screen's failed first load: only the retry view shows, and tapping it runs retry.
     */
    public void showTryAgain(final Runnable retry) {
        setVisibility(thedata, View.GONE);
        setVisibility(loader, View.GONE);
        setVisibility(nodata, View.GONE);
        setVisibility(tryagain, View.VISIBLE);
        if (tryagain != null) {
            tryagain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVisibility(tryagain, View.GONE);
                    setVisibility(loader, View.VISIBLE);
                    retry.run();
                }
            });
        }
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Reports the screen by name. */
    public void setScreenName(String screenName) {
        GATracker.trackScreen(screenName);
    }

    public void showLoader() {
        showLoader(getString(R.string.loading));
    }

    /** Shows a modal progress dialog with the message; a second call only changes the message. */
    public void showLoader(String message) {
        if (isFinishing()) {
            return;
        }
        if (loaderDialog == null) {
            loaderDialog = new ProgressDialog(this);
            loaderDialog.setCancelable(false);
        }
        loaderDialog.setMessage(message);
        if (!loaderDialog.isShowing()) {
            loaderDialog.show();
        }
    }

    public void hideLoader() {
        if (loaderDialog != null && loaderDialog.isShowing()) {
            loaderDialog.dismiss();
        }
    }

    public void dismissProgressDialog() {
        hideLoader();
    }

    public void showProgress(String message) {
        showLoader(message);
    }

    /** Called when the user picks another language; the screens that show language-dependent text override it. */
    public void notifyLanguageChanged() {
    }

    /** The toolbar's back arrow. */
    public void goBack(View view) {
        finish();
    }

    /** Leaving the first screen of the task goes to the home screen instead of out of the app. */
    public void openHomePage() {
        if (isTaskRoot()) {
            startActivity(HomeHelper.getHomeIntent(this));
        }
    }

    /** Opens the home page on the given tab (HomePageTabs ordinal) in place of this screen. */
    public void openHomeTab(int pagerIndex) {
        android.content.Intent intent = HomeHelper.getHomeIntent(this);
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.lannovel.intent.extra.PAGER_INDEX", pagerIndex);
        startActivity(intent);
        finish();
    }

    /** The user declined the app upgrade: the screen carries on with what it has. */
    public void processCancelUpgrade() {
        hideLoader();
    }

    /** Tells the user that a request failed. */
    public void triggerErrorText(Exception e) {
        String text = e == null ? null : e.getMessage();
        Toast.makeText(this, TextUtils.isEmpty(text) ? getString(R.string.connection_error) : text, Toast.LENGTH_LONG).show();
    }

    /** Reports an event with its attributes. */
    public void tagLocalyticsEvent(String category, Map<String, String> attributes) {
        if (attributes != null) {
            GATracker.trackEvent(category, category + "_event", attributes.toString());
        }
    }
}
