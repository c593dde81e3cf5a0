package com.lannovel.homepage.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lannovel.R;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.BaseDrawerActivity;

/**
 * Base of the two home screens (HomePageActivity_new and PersonalizedHomePageActivity): the
 * navigation drawer of BaseDrawerActivity plus what both home screens share, the launch
 * parameters that say how the home was reached, the page name that is tracked, the chat menu
 * item and the logo.
 */
public abstract class HomeDrawerActivity extends BaseDrawerActivity {

    /** How the home was reached ("from": notification, deeplink ...), read by the deep link handling. */
    public final Bundle launchParams = new Bundle();
    /** The home screen itself, where a Context is needed. */
    public Context activityContext;
    /** Runs popups and delayed work of the home screen on the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The drawer of the screen's layout (R.id.drawer_layout), or null when the layout has none. */
    public DrawerLayout drawerLayout;
    /** Whether the chat menu item shows its hint once it is laid out. */
    public boolean showChatMenuHint;
    /** The page that is tracked while this screen is shown. */
    public String pageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activityContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerLayout = findViewById(R.id.drawer_layout);
    }

    /** Names the page for tracking and records a screen view of it. */
    public void setPageName(String name) {
        pageName = name;
        GATracker.trackScreen(name);
    }

    /** The home screen is the home: leaving it leaves the app. */
    @Override
    public void openHomePage() {
    }

    /** Refreshes the action bar: its menu (chat item, counts) is built again. */
    public void updateActionBar() {
        invalidateOptionsMenu();
    }

    /** The home page is the screen's fragment again: the chat hint may show on the menu. */
    public void onHomePageShown() {
        showChatMenuHint = true;
        updateActionBar();
    }

    /** Shows the chat item of the home menu, when the menu has one. */
    public void setupChatMenuItem(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_chat);
        if (item != null) {
            item.setVisible(true);
        }
    }

    /** Called when the home data is to be refreshed; the action bar is rebuilt. */
    public void onHomeRefresh() {
        updateActionBar();
    }

    /** The logo that the home screens show at the start of the action bar. */
    public Drawable getNavigationIcon() {
        return ContextCompat.getDrawable(this, R.drawable.lannovel_logo);
    }
}
