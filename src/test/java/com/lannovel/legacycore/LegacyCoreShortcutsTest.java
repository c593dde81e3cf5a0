package com.lannovel.legacycore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lannovel.R;
import com.lannovel.appshortcuts.AppShortcutsSplashScreen;
import com.lannovel.old.SplashActivity;
import com.lannovel.ui.activity.DeeplinkRedirectionActivity;
import com.lannovel.ui.myads.MyAdsActivity;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.searchv2.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * App shortcuts: the launcher activity publishes the shortcuts, and each shortcut's screen opens
 * its deep link and goes away; the manifest hands the link to the router, which opens its screen.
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

    /** The screen that the deep link opens: the manifest's handler of the link routes it. */
    private String screenOf(Intent link) {
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("the manifest handles " + link.getData(), handler);
        assertEquals(DeeplinkRedirectionActivity.class.getName(), handler.activityInfo.name);
        Robolectric.buildActivity(DeeplinkRedirectionActivity.class, link).setup();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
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
        assertEquals(GenericFormActivity.class.getName(), screenOf(postAd));

        Intent myAds = open("myAds_Intent");
        assertEquals(Uri.parse("marketplace://www.marketplace.example/app/my-ads"), myAds.getData());
        assertEquals(MyAdsActivity.class.getName(), screenOf(myAds));
        Intent search = open("search_Intent");
        assertEquals(Uri.parse("marketplace://www.marketplace.example/app/search"), search.getData());
        assertEquals(SearchActivity.class.getName(), screenOf(search));
    }
}
