/*
 * Entry screen that decides where a launch goes. onCreate first checks for a rooted device: build
 * tags containing test-keys, a known su path, or output from which su. On a rooted device it shows
 * a yes/no dialog and stops, unless the root_detected preference is already true; otherwise it
 * runs initLaunch. initLaunch starts the app-start service and analytics, then routes to the
 * intent's deeplink, or to login for a logged-out user, or else to a stored landing deeplink or
 * the home page. A login result comes back through onActivityResult, and initLaunch also arms the
 * interstitial ad timers and registers a notification channel on Android 8.0 and later.
 */
package com.lannovel.old;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.BBAnalyticsWorker;
import com.lannovel.authentication.AuthGACodeBuilder;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.LoginBucket;
import com.lannovel.chat.activities.MyChatsActivity;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity;
import com.lannovel.monetize.InterstitialAdsManager;
import com.lannovel.monetize.InterstitialAdsStopWatch;
import com.lannovel.old.services.RequestService;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.InterstitialAdsUtility;
import com.lannovel.userv2.AccountHelper;
import com.lannovel.utils.GoogleAdMobUtitlity;
import com.lannovel.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Source activity
 */
public class SplashActivity extends BaseJsonActivity {

    private static final String TAG = "SplashActivity";

    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Action and app_source of the launching intent. Both are captured in initLaunch and read by
     * openHomePage2, and both stay null until initLaunch runs.
     */
    public String launchAction;
    public String appSource;

    /**
     * The GoogleAdIdTask writes through this field from a worker thread, so the field has to be
     * assigned before the task starts.
     */
    public SharedPreferences googleAdPreferences;

    static {
        // Registers the tag with the logging helper once, when the class is loaded.
        LogUtils.buildTag(TAG);
    }

    /**
     * Class for retrieving the google advertising id
     */
    public class GoogleAdIdTask extends AsyncTask<Void, Void, Void> {
        /**
         * Stays null if the lookup throws. Putting a null string removes the key, so the
         * preference stays absent and initLaunch starts the task again on the next launch.
         */
        public String advertisingId;

        @Override
        public final Void doInBackground(Void... params) {
            try {
                // The advertising ID lookup blocks, which is why it runs in doInBackground and not
                // on the main thread.
                advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext()).getId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            SharedPreferences.Editor edit = googleAdPreferences.edit();
            edit.putString("advertisingId", advertisingId);
            edit.apply();
            return null;
        }
    }

    /**
     * Analytics is initialised before any custom dimension is set. Dimension 5 is cleared here and
     * set to appLaunch_appicon near the end of this method.
     */
    public final void initLaunch() {

        // initialize StaticHelper
        StaticHelper.initialize();
        // the app start's check: on a new install it fills the city and category tables
        startService(new Intent(this, RequestService.class).setAction(RequestService.ACTION_APPSTART_CHECK));

        GATracker.init();

        GATracker.setCustomDimension(5, "");

        // fetch the app's configuration and apply it
        com.lannovel.api.ConfigurationApiHelper.fetchConfiguration(new com.lannovel.api.ConfigurationApiHelper.ConfigurationCallback());

        // Assigned before the task below is started, because the task writes through this field.
        googleAdPreferences = getSharedPreferences("google_ad_preferences", MODE_PRIVATE);
        // get googleAdvertising id only if not already available
        if (googleAdPreferences.getString("advertisingId", null) == null) {
            // Using the thread pool executor lets this task run alongside other AsyncTasks instead
            // of queuing behind them on the default serial executor.
            new GoogleAdIdTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        SharedPreferenceManager.putInt(LannovelApplication.context, "snb_loc_tooltip_display_count", 0);
        SharedPreferenceManager.putInt(LannovelApplication.context, "hp_qcash_tooltip_display_count", 0);

        SharedPreferenceManager.putBoolean(LannovelApplication.context, "chooseCityDialog", true);

        Intent intent = getIntent();
        launchAction = intent.getAction();
        appSource = intent.getStringExtra("app_source");
        // A deeplink extra is opened even for a logged-out user. The login check only runs on this
        // path if starting the link throws.
        if (intent.getExtras() != null && intent.getExtras().containsKey("deeplink")) {
            openDeeplink(intent.getExtras().getString("deeplink"), false);
        } else {
            // show login if needed
            if (!showLoginIfNeeded()) {
                // check for the landing deeplink saved in shared preference
                handleLandingDeeplink();
            }
        }

        // initialize interstitial ads sequence
        InterstitialAdsManager adsManager = InterstitialAdsManager.instance;
        // The launch itself counts as the last ad time, which is the base for the next-ad time
        // worked out below.
        adsManager.lastAdTime = System.currentTimeMillis();
        // Dimension 17 records which interstitial launch variant applies. The preference defaults
        // to false, giving NotAtLaunch.
        boolean variant = SharedPreferenceManager.getBooleanFromSection(LannovelApplication.context, "monetization", "interstitial_launch_variant", false);
        GATracker.setCustomDimension(17, variant ? "AtLaunch" : "NotAtLaunch");

        InterstitialAdsStopWatch stopWatch = InterstitialAdsStopWatch.getInstance();
        // From this moment the stopwatch is running and armed.
        stopWatch.startTime = System.currentTimeMillis();
        stopWatch.running = true;
        stopWatch.armed = true;

        // Ads are scheduled only when the launch variant is on and the ads manager already holds a
        // current activity.
        if (variant) {
            Activity adActivity = adsManager.currentActivity;
            if (adActivity != null) {
                GoogleAdMobUtitlity.CustomTargetData key = new GoogleAdMobUtitlity.CustomTargetData();
                key.key = "event";
                key.value = "app_icon_launch";
                InterstitialAdsUtility adsUtility = InterstitialAdsUtility.getInstance(adActivity);
                Object[] targetData = {key};
                if (System.currentTimeMillis() >= 20000L) {
                    // Posted on the UI thread handler to run 100 ms later, with a single
                    // event=app_icon_launch targeting pair.
                    LannovelThreadPools.INSTANCE.UiThreadExecutor.handler.postDelayed(
                            new interstitialads.ShowInterstitialAdRunnable(adsUtility, adsManager, targetData), 100L);
                }
                // For example, if lastAdTime is 1,000,000 ms, the next ad time passed on is
                // 1,020,000 ms, and the runnable itself is posted to run 20000 ms from now.
                long nextAdTime = adsManager.lastAdTime + 20000L;
                LannovelThreadPools.INSTANCE.UiThreadExecutor.handler.postDelayed(
                        new adscheduling.NextInterstitialAdRunnable(adsManager, nextAdTime), 20000L);
            }
        }

        // This overwrites the empty dimension 5 set at the start of initLaunch.
        GATracker.setCustomDimension(5, "appLaunch_appicon");
        GATracker.trackEventGA("lannovel", GATracker.CODE.LANNOVEL_APP_LAUNCHED.toString(), "_appicon");

        // create notification channel on Android 8.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26. Creating a channel whose ID already
            // exists does not fail; the platform updates it.
            NotificationChannel notificationChannel = com.lannovel.old.NotificationChannelProvider.createChannel();
            NotificationManager notificationManager = com.lannovel.old.NotificationManagerProvider.getNotificationManager(LannovelApplication.context);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * open appropriate screen
     *
     * @param deeplink        deeplink url of the screen to open
     * @param deeplinkFlag    enables deeplinkFiredFromApp flag
     */
    public final void openDeeplink(String deeplink, boolean deeplinkFlag) {
        // Any exception while parsing or starting the view intent, such as no activity for the
        // URI, sends the user to login or to the home page instead.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
            // Reads app_source from the launching intent directly instead of the appSource field.
            String appSource = getIntent().getStringExtra("app_source");
            if (appSource != null) {
                intent.putExtra("app_source", appSource);
            }
            if (deeplinkFlag) {
                intent.putExtra("deepLinkFiredFromApp", true);
            }

            intent.putExtra("launchTime", System.currentTimeMillis());
            // Every start from here is marked as a landing deeplink, including starts from the
            // intent's deeplink extra.
            intent.putExtra("fromLandingDeeplink", true);
            startActivity(intent);
        } catch (Exception e) {
            if (!showLoginIfNeeded()) {
                openHomePage2();
            }
        } finally {
            // The splash finishes after this method whether the link opened or the fallback ran.
            finish();
        }
    }

    /**
     * Chooses the home screen in this order: chat home when chat_home_page is true, else the
     * personalized home page when enabled, else the default home page. Chat wins when more than
     * one applies.
     */
    public final void openHomePage2() {
        Intent intent;
        if (SharedPreferenceManager.getBoolean(this, "chat_home_page", false)) { // for chat open chat homepage
            intent = new Intent(SplashActivity.this, MyChatsActivity.class);
        } else if (Utils.isPersonalizedHomePageEnabled(SplashActivity.this)) {
            intent = new Intent(SplashActivity.this, PersonalizedHomePageActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, HomePageActivity_new.class); // for normal users open normal hp
        }

        if (appSource != null) {
            intent.putExtra("app_source", appSource);
        }
        intent.putExtra("launchTime", System.currentTimeMillis());
        intent.putExtra("from", "appLaunch_appicon");
        // Here deeplink is a boolean extra, true only when the splash was launched with
        // ACTION_VIEW, matched ignoring case.
        if (launchAction != null && launchAction.equalsIgnoreCase(Intent.ACTION_VIEW)) {
            intent.putExtra("deeplink", true);
        }

        startActivity(intent);

        // With the REPLACE policy, a pending BBAnalyticsWorker_3 job from an earlier launch is
        // cancelled and replaced, so at most one such job is queued.
        WorkManagerImpl.getInstance(this).enqueueUniqueWork("BBAnalyticsWorker_3", ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.from(BBAnalyticsWorker.class));

        GATracker.setCustomDimension(22, "control");
        GATracker.trackEventGA("lannovel", GATracker.CODE.LANNOVEL_APP_LAUNCHED.toString(),
                "_" + GATracker.CODE.HP);
    }

    /**
     * Shows the Login page if needed.
     *
     * @return true if login page should be shown, false otherwise
     */
    public final boolean showLoginIfNeeded() {
        if (!AuthenticationManager.INSTANCE.isLoggedIn()) {
            // Sets login_shown on this activity's own intent before opening the login screen.
            getIntent().putExtra("login_shown", true);
            HashMap<String, Object> extraParams = new HashMap<>();
            extraParams.put("source", "lannovel_hp");
            // The login bucket decides, from this activity's class, whether the user may skip
            // login.
            extraParams.put("isSkippable", LoginBucket.getLoginBucket().isSkippable(getClass()));
            AccountHelper.showLoginScreenDefault(SplashActivity.this, null, !TextUtils.isEmpty(TAG) ? TAG : AuthGACodeBuilder.getScreen(getClass()), extraParams);
            return true;
        } else {
            return false;
        }
    }

    /**
     * This method handles the Landing Deeplink stored in QShared Preference
     */
    public final void handleLandingDeeplink() {
        // The empty default covers a missing preference. Both an empty value and the plain home
        // link go to openHomePage2 instead of openDeeplink.
        String landingDeeplink = SharedPreferenceManager.getString(LannovelApplication.context, "landing_deeplink", "");
        if (TextUtils.isEmpty(landingDeeplink) || landingDeeplink.equals("lannovel://www.lannovel.com/app/home")) {
            openHomePage2();
            finish();
        } else {
            openDeeplink(landingDeeplink, true);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2016 with result 2 continues routing through handleLandingDeeplink. Result 4
        // from any request closes the splash without routing, and any other result leaves it open.
        if (requestCode == 2016 && resultCode == 2) {
            handleLandingDeeplink();
            finish();
        } else if (resultCode == 4) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A TAGS value containing test-keys means the system image was signed with test keys.
        String isRootBuild = Build.TAGS;

        // && binds tighter than ||, so this reads as: tags contain test-keys, or isDeviceRooted
        // returns true.
        if (isRootBuild != null && isRootBuild.contains("test-keys")
                || isDeviceRooted()) {
            // Once root_detected is true, the dialog is skipped and the launch continues through
            // initLaunch.
            if (!SharedPreferenceManager.getBoolean(getApplicationContext(), "root_detected", false)) {
                RootDialogClickListener listener =
                        new RootDialogClickListener(this, 0);
                RootDialogClickListener listener1 =
                        new RootDialogClickListener(this, 1);

                new AlertDialog.Builder(this)
                        .setMessage("You are using a rooted device which can cause data compromise, do you want to continue with it?")
                        .setPositiveButton(R.string.yes, listener)
                        .setNegativeButton(R.string.no, listener1)
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                // The launch counter and tutorial flag are updated here too, because the early
                // return skips the same updates at the end of onCreate.
                SharedPreferenceManager.putInt(this, "user_app_launches", SharedPreferenceManager.getInt(this, "user_app_launches", 0) + 1);
                SharedPreferenceManager.putBoolean(this, "show_escrow_vap_tutorial_for_current_session", true);
                // initLaunch is not called on this path.
                return;
            }
        }
        initLaunch();
        SharedPreferenceManager.putInt(this, "user_app_launches", SharedPreferenceManager.getInt(this, "user_app_launches", 0) + 1);
        SharedPreferenceManager.putBoolean(this, "show_escrow_vap_tutorial_for_current_session", true);
    }

    private boolean isDeviceRooted() {
        // Known install paths for su binaries and the Superuser app. Any one of them existing
        // counts as rooted.
        String[] apps = {
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su"
        };
        for (String app : apps) {
            if ((new File(app)).exists()) {
                return true;
            }
        }

        Process process = null;
        try {
            // Next asks which for su: any output line means su was found on the path, and no
            // output means it was not.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) return true;
            else return false;
        } catch (Throwable t) {
            // Any failure, for example a missing which binary, counts as not rooted.
            return false;
        } finally {
            // The child process is destroyed on every exit path.
            if (process != null) process.destroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A data URI on the launching intent is passed to the AdWords referrer reporter on each
        // resume.
        Uri data = this.getIntent().getData();
        if (data != null) {
            AdWordsConversionReporter.registerReferrer(getApplicationContext(), this.getIntent().getData());
        }
    }
}
