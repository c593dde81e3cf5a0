package com.lannovel.legacycore2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lannovel.R;
import com.lannovel.appshortcuts.AppShortcutsSplashScreen;
import com.lannovel.old.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * App shortcuts: the launcher activity publishes the shortcuts, and each shortcut's screen opens
 * its deep link and goes away.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyCoreShortcutsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent open(String shortcut) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(shortcut)).setClass(app, AppShortcutsSplashScreen.class);
        AppShortcutsSplashScreen screen = Robolectric.buildActivity(AppShortcutsSplashScreen.class, intent).setup().get();
        assertTrue("the shortcut screen goes away", screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theLauncherPublishesTheShortcuts() throws Exception {
        ActivityInfo launcher = app.getPackageManager().getActivityInfo(
                new ComponentName(app, SplashActivity.class), PackageManager.GET_META_DATA);

        assertEquals(R.xml.shortcuts, launcher.metaData.getInt("android.app.shortcuts"));
    }

    @Test
    public void eachShortcutOpensItsDeepLink() {
        Intent postAd = open("postAd_Intent");
        assertEquals(Intent.ACTION_VIEW, postAd.getAction());
        assertEquals(Uri.parse("marketplace://www.marketplace.example/app/post-classifieds-ads"), postAd.getData());

        assertEquals(Uri.parse("marketplace://www.marketplace.example/app/my-ads"), open("myAds_Intent").getData());
        assertEquals(Uri.parse("marketplace://www.marketplace.example/app/search"), open("search_Intent").getData());
    }
}
