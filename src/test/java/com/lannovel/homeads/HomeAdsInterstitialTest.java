package com.lannovel.homeads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lannovel.R;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.helper.HomePageFragment;
import com.lannovel.monetize.InterstitialAdsManager;
import com.lannovel.monetize.InterstitialAdsStopWatch;
import com.lannovel.ui.InterstitialAdsUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Interstitials on the home page: once the silent interval has passed the home asks for an ad;
 * with no ad served the unit stays empty and the home page stays in front. Within the interval
 * nothing is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsInterstitialTest {

    private static final String AD_UNIT = "/NETWORK_CODE/Android_Interstitial_1";
    private HomePageActivity_new home;

    @Before
    public void setUp() {
        InterstitialAdsUtility.instance = null;
        InterstitialAdsManager.instance.adReady = false;
        InterstitialAdsManager.instance.lastAdTime = 0;
        home = Robolectric.buildActivity(HomePageActivity_new.class, new Intent()).setup().get();
    }

    private static void startWatch(long agoMillis, boolean armed) {
        InterstitialAdsStopWatch watch = InterstitialAdsStopWatch.getInstance();
        watch.startTime = System.currentTimeMillis() - agoMillis;
        watch.running = true;
        watch.armed = armed;
    }

    @Test
    public void afterTheSilentIntervalAnAdIsAskedForAndTheHomeGoesOnWithoutOne() {
        startWatch(130000, false);

        InterstitialAdsManager.instance.maybeShowInterstitial(home, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertTrue(System.currentTimeMillis() - InterstitialAdsStopWatch.getInstance().startTime < 60000);
        InterstitialAdsUtility.AdUnitData unit = (InterstitialAdsUtility.AdUnitData) InterstitialAdsUtility.instance.adUnits.get(AD_UNIT);
        assertNotNull(unit);
        assertNull(unit.adView);
        assertFalse(unit.loaded);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomePageFragment);
    }

    @Test
    public void withinTheSilentIntervalNoAdIsAskedFor() {
        startWatch(1000, false);

        InterstitialAdsManager.instance.maybeShowInterstitial(home, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertTrue(InterstitialAdsUtility.instance == null || InterstitialAdsUtility.instance.adUnits.get(AD_UNIT) == null);
    }
}
