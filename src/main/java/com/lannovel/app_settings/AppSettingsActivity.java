/*
 * Hosts the app settings screen by placing a preference fragment in the activity's root content
 * view, setting the analytics key on creation and recording a screen view on each start.
 */
package com.lannovel.app_settings;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.lannovel.old.BaseJsonActivity;
import com.lannovel.old.utils.GATracker;

public class AppSettingsActivity extends BaseJsonActivity {

    /**
     * LanguageSelectionActivity compares its "from" extra against this value to send the user back
     * to this screen.
     */
    public static String settingsTag = "app_setting";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(android.R.id.content, new AppSettingPrefFragment());
        transaction.commit();
        GATracker.setGaKey("app_settings");
    }

    @Override
    protected void onStart() {
        super.onStart();
        trackScreenView("app_settings");
    }
}
