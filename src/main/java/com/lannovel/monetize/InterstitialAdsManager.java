/*
 * Decides when to show an interstitial ad, acting as both activity lifecycle listener and ad
 * listener on one shared instance. Each activity start runs maybeShowInterstitial, which checks a
 * launch silent period, an intent opt-out, a screen allow-list from preferences and elapsed time
 * on the shared InterstitialAdsStopWatch, then posts the ad-unit load to the UI thread. Closing an
 * ad restarts the stopwatch and preloads the next one. The public fields adReady, lastAdTime and
 * currentActivity are read and written by all these paths.
 */
package com.lannovel.monetize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.common.collect.ImmutableSet;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.homepage.CarsHomescreenNew;
import com.lannovel.cars.homepage.homepagev2.BikesHomescreenNew;
import com.lannovel.escrow.electronichomepage.ElectronicsHomePageFragment;
import com.lannovel.escrow.homepage.MobileHomePageFragment;
import com.lannovel.escrow.lifestyle_homepage.LifeStyleHomePageFragment;
import com.lannovel.homepage.helper.CategoryPageFragment;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.helper.HomePageFragment;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity;
import com.lannovel.homes.ui.REMainFragment;
import com.lannovel.jobs.ui.fragments.JobsHomePageFragment;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.selravo.ui.ServicesHomeV2Fragment;
import com.lannovel.ui.InterstitialAdsUtility;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.utils.GoogleAdMobUtitlity;

import java.util.Set;

public class InterstitialAdsManager extends AdListener implements Application.ActivityLifecycleCallbacks

{
    public static final InterstitialAdsManager instance
                                                                          = new InterstitialAdsManager();
    /**
     * Default allow-list for the interstitial_pages preference; its entries are the keys
     * maybeShowInterstitial computes for the home activities, search and browse, and VAPActivity.
     */
    public static final ImmutableSet           allowedScreens
                                                                          = ImmutableSet.of(
            GoogleAdMobUtitlity.SCREEN_TYPE.HOME_PAGE.toString(),
            GoogleAdMobUtitlity.SCREEN_TYPE.CATEGORY_HOME_PAGE.toString(),
            GoogleAdMobUtitlity.SCREEN_TYPE.SEARCH_BROWSE.toString(),
            GoogleAdMobUtitlity.SCREEN_TYPE.VAP.toString());
    /**
     * Set from loadAdUnit's result after each load, and forced true when an armed watch passes the
     * launch silent period; while true the launch variant is off and the full silent interval
     * applies.
     */
    public               boolean               adReady;
    /**
     * Epoch millis set only by markNotAtLaunch; at its initial 0 the launch variant stays off and
     * the launch silent period never blocks, until that method runs.
     */
    public               long                  lastAdTime;
    public               long                  lastShownTime;
    /**
     * Held only between an activity's resume and pause, so it is null when nothing is in the
     * foreground; onAdClosed and onAdLoaded then skip their work and isLaunchVariantEnabled
     * returns false.
     */
    public               Activity              currentActivity;

    // Activity Lifecycle callbacks
    //*******************************************

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
    }

    @Override
    public final void onActivityStarted(Activity activity)
    {
        maybeShowInterstitial(activity, null);
    }

    @Override
    public final void onActivityResumed(Activity activity)
    {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity)
    {
        this.currentActivity = null;
    }

    @Override
    public final void onActivityStopped(Activity activity)
    {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {

    }

    @Override
    public final void onActivityDestroyed(Activity activity)
    {

    }


    //Ad Listener callbacks
    //************************************

    @Override
    public final void onAdClosed()
    {
        // Restarting and arming the watch here starts the silent interval at the moment the ad is
        // dismissed.
        InterstitialAdsStopWatch watch = InterstitialAdsStopWatch.getInstance();
        watch.startTime = System.currentTimeMillis();
        watch.running = true;
        watch.armed = true;

        // Start preloading next interstitial ad
        if (currentActivity != null)
        {
            // Preloading needs a live activity for InterstitialAdsUtility, so nothing is preloaded
            // when the ad closes with no activity resumed.
            InterstitialAdsUtility.getInstance(currentActivity).preloadAd("/NETWORK_CODE/Android_Interstitial_1");
        }
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdLoaded()
    {
        // Outside the launch variant this callback does nothing with the loaded ad.
        if (currentActivity != null && isLaunchVariantEnabled())
        {
            adReady = InterstitialAdsUtility.getInstance(currentActivity).loadAdUnit("/NETWORK_CODE/Android_Interstitial_1");
        }
    }

    /**
     * This function determines if the given situation fits the launch variant conditions
     * @return  true if launch variant is enabled
     */
    public final boolean isLaunchVariantEnabled()
    {
        // All conditions must hold: no ad ready, under 20000 ms since markNotAtLaunch, and a home
        // activity in front; e.g. markNotAtLaunch at t and a check at t+5 s on
        // HomePageActivity_new reads the preference, while at t+25 s it returns false.
        if(!adReady
                && System.currentTimeMillis() - lastAdTime < 20000L)
        {
            if((currentActivity instanceof HomePageActivity_new
                    || currentActivity instanceof PersonalizedHomePageActivity)) {
                return SharedPreferenceManager.getBoolean(LannovelApplication.context,
                        "monetization", "interstitial_launch_variant",
                        false);
            }
        }
        return false;
    }

    /**
     * restarts and arms the stop watch, records the time and tags the session as not at launch
     */

    public final void markNotAtLaunch() {
        InterstitialAdsStopWatch watch = InterstitialAdsStopWatch.getInstance();
        watch.startTime = System.currentTimeMillis();
        watch.running = true;
        watch.armed = true;
        // Setting lastAdTime opens the 20-second launch variant window and starts the launch
        // silent period that maybeShowInterstitial checks.
        lastAdTime = System.currentTimeMillis();
        GATracker.setCustomDimension(17,"NotAtLaunch");

    }

    public final void maybeShowInterstitial(final Activity activity, Fragment fragment)
    {

        // The launch variant skips the silent period and screen checks
        if(!isLaunchVariantEnabled())
        {
            // The same preference key is read again below as launchIntervalTicks, so one setting
            // drives both checks; e.g. with the default 60000 ms, a start 45 s after
            // markNotAtLaunch returns here.
            long baseIntervalWindow = SharedPreferenceManager.getLong(
                    60000, LannovelApplication.context,
                    "monetization", "interstitial_launch_silent_period");
            // Don't fire within the launch silent period or if the screen opts out
            if (System.currentTimeMillis() - lastAdTime < baseIntervalWindow
                    || activity.getIntent().getBooleanExtra("EXCLUDE_COMMON_INTERSTIAL", false)) {
                return;
            }

            // Don't fire if screen is not allowed
            Class clazz = activity.getClass();
            String currentScreen;
            // Exact class comparison, not instanceof, so subclasses of these activities fall
            // through to the simple-name branch.
            if (clazz == HomePageActivity_new.class
                    || clazz == PersonalizedHomePageActivity.class) {
                // Callers that pass no fragment get the one in R.id.container, so the
                // home activities are classified by their visible fragment.
                if (fragment == null && activity instanceof AppCompatActivity) {
                    fragment = ((AppCompatActivity) activity)
                            .getSupportFragmentManager()
                            .findFragmentById(R.id.container);
                }

                if (fragment != null) {
                    if (fragment instanceof com.lannovel.homepage.helper.HomePageFragment) {
                        currentScreen = GoogleAdMobUtitlity.SCREEN_TYPE.HOME_PAGE.toString();
                    } else if (fragment instanceof com.lannovel.homepage.helper.CategoryPageFragment
                            || fragment instanceof com.lannovel.cars.homepage.CarsHomescreenNew
                            || fragment instanceof com.lannovel.cars.homepage.homepagev2.BikesHomescreenNew
                            || fragment instanceof com.lannovel.jobs.ui.fragments.JobsHomePageFragment
                            || fragment instanceof com.lannovel.homes.ui.REMainFragment
                            || fragment instanceof ServicesHomeV2Fragment
                            || fragment instanceof MobileHomePageFragment
                            || fragment instanceof ElectronicsHomePageFragment
                            || fragment instanceof LifeStyleHomePageFragment
                            ) {
                        currentScreen = GoogleAdMobUtitlity.SCREEN_TYPE.CATEGORY_HOME_PAGE.toString();
                    } else {
                        // Any other fragment, and below any other activity, is keyed by its simple
                        // class name, which passes only if the preference set lists that exact
                        // name or "ALL".
                        currentScreen = fragment.getClass().getSimpleName();
                }

                } else {
                    currentScreen = GoogleAdMobUtitlity.SCREEN_TYPE.HOME_PAGE.toString();
                }
            } else if (clazz == SearchAndBrowseActivity.class
                    || clazz == SearchAndBrowseActivityV3.class) {
                currentScreen = GoogleAdMobUtitlity.SCREEN_TYPE.SEARCH_BROWSE.toString();
            } else if (clazz == VAPActivity.class) {
                currentScreen = GoogleAdMobUtitlity.SCREEN_TYPE.VAP.toString();
            } else {
                currentScreen = activity.getClass().getSimpleName();
            }
            Set<String> allowedScreenList = SharedPreferenceManager.getStringSet("monetization", "interstitial_pages", allowedScreens);
            if (!allowedScreenList.contains(currentScreen) && !allowedScreenList.contains("ALL"))
            {
                return;
            }
        }

        // Stays 0 while the watch has never been started, so with a positive interval nothing is
        // shown until onAdClosed or markNotAtLaunch starts it.
        long currentTicks = 0;
        InterstitialAdsStopWatch watch = InterstitialAdsStopWatch.getInstance();
        if (watch.running)
        {
            currentTicks = (System.currentTimeMillis() - watch.startTime);
        }
        long intervalTicks = SharedPreferenceManager.getLong(120000, LannovelApplication.context,"monetization", "interstitial_silent_interval_period");
        // Trace with defaults 120000 and 60000, watch armed at t and no ad ready: at t+30 s the
        // first branch returns; at t+90 s the else branch sets adReady and skips the interval;
        // with adReady already true at t+90 s the first branch returns, and at t+130 s it restarts
        // the watch and posts the load.
        long launchIntervalTicks = SharedPreferenceManager.getLong(60000, LannovelApplication.context, "monetization", "interstitial_launch_silent_period");
        // Unless an armed watch has run past the launch silent period without a ready ad, wait for the silent interval
        if ((adReady || !InterstitialAdsStopWatch.getInstance().armed) || currentTicks <= launchIntervalTicks) {
            // Wait for silent background interval
            if (currentTicks <= intervalTicks) {
                return;
            }

            // Start and arm watch to prevent ads from continuously firing
            InterstitialAdsStopWatch restartedWatch = InterstitialAdsStopWatch.getInstance();
            restartedWatch.startTime = System.currentTimeMillis();
            restartedWatch.running = true;
            restartedWatch.armed = true;
        } else {
            // Setting adReady before the load turns the launch variant off and sends the next pass
            // into the first branch until the posted load replaces adReady with loadAdUnit's
            // result.
            adReady = true;
        }

        // Hand the ad over to the UI thread
        LannovelThreadPools.INSTANCE.UiThreadExecutor.handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Runs about 50 ms later on the UI-thread handler, using the activity captured at
                // call time rather than currentActivity; its result replaces adReady.
                adReady = InterstitialAdsUtility.getInstance(activity).loadAdUnit("/NETWORK_CODE/Android_Interstitial_1");
            }
        }, 50L);
    }
}
