/*
 * Hosts the settings fragment directly in the window's content area and logs the screen view and a
 * display event to analytics when created; onStart sets the screen name each time the activity
 * becomes visible.
 */
package com.lannovel.appsettings;

import com.lannovel.R;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.old.utils.GATracker;

public class AppSettingsActivity extends BaseJsonActivity
{
    public static final int defaultMode = 0;

    /**
     * The "from" value of a screen opened from the settings; LanguageSelectionActivity returns
     * here for it.
     */
    public static String settingsTag = "app_setting";

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace drops any fragment already in android.R.id.content, so a re-created activity
        // shows one fresh AppSettingPrefFragment; no layout is inflated here.
        transaction.replace(android.R.id.content, new AppSettingPrefFragment(), null);
        transaction.commit();

        new LannovelGAPropertiesModel();
        GATracker.trackScreen("app_settings");
        GATracker.trackEvent("lannovel", "screen_app_settings", "_displayed");
    }

    @Override
    public final void onStart() {
        super.onStart();
        setScreenName("app_settings");
    }
}
