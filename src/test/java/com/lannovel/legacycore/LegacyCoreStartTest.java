package com.lannovel.legacycore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.startup.InitializationProvider;

import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity;
import com.lannovel.old.SplashActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.userv2.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the launcher (SplashActivity) runs its cold-start set-up, then opens the login when
 * the user must log in, else the home screen the config picks, or the deep link it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyCoreStartTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // On a device the manifest's startup provider sets WorkManager up as the app starts (the
        // start schedules its analytics work); Robolectric creates a provider only when asked.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        AuthenticationManager.INSTANCE.logOut();
    }

    /** A user who logged in before: an e-mail and the provider's logged-in flag are stored. */
    private void logIn() {
        KeyValue.insertKeyValue(app, "email", "user@classifieds.example");
        KeyValue.insertKeyValue(app, LannovelAuthenticationProviderv2.KEY_IS_LOGGED_IN, "true");
        LannovelAuthenticationProviderv2.INSTANCE.init(app);
        AuthenticationManager.INSTANCE.setCurrentAuthenticationProvider(LannovelAuthenticationProviderv2.INSTANCE);
    }

    private ActivityController<SplashActivity> launch(Intent intent) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
    }

    @Test
    public void theLauncherIsTheSplashActivity() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
    }

    @Test
    public void opensTheLoginWhenTheUserMustLogIn() {
        ActivityController<SplashActivity> splash = launch(launcherIntent());

        ShadowActivity.IntentForResult next = shadowOf(splash.get()).getNextStartedActivityForResult();
        assertNotNull("a screen is opened", next);
        assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("the login answers under 2016", 2016, next.requestCode);
        assertTrue(splash.get().getIntent().getBooleanExtra("login_shown", false));
    }

    @Test
    public void opensTheDefaultHomeWhenLoggedIn() {
        logIn();
        ActivityController<SplashActivity> splash = launch(launcherIntent());

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomePageActivity_new.class.getName(), next.getComponent().getClassName());
        assertEquals("appLaunch_appicon", next.getStringExtra("from"));
        assertTrue("the splash closes", splash.get().isFinishing());
    }

    @Test
    public void opensThePersonalizedHomeWhenTheConfigTurnsItOn() {
        logIn();
        SharedPreferenceManager.putString(app, "get_config_prefs", "personalised_homepage_variant", "B");
        ActivityController<SplashActivity> splash = launch(launcherIntent());

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(PersonalizedHomePageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void opensTheDeepLinkItWasGivenBeforeAnyLogin() {
        Intent intent = launcherIntent().putExtra("deeplink", "lannovel://www.lannovel.com/app/ad/42");
        ActivityController<SplashActivity> splash = launch(intent);

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("lannovel://www.lannovel.com/app/ad/42"), next.getData());
        assertTrue(next.getBooleanExtra("fromLandingDeeplink", false));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void opensTheStoredLandingDeepLinkOfALoggedInUser() {
        logIn();
        SharedPreferenceManager.putString(app, "landing_deeplink", "lannovel://www.lannovel.com/app/cars");
        ActivityController<SplashActivity> splash = launch(launcherIntent());

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("lannovel://www.lannovel.com/app/cars"), next.getData());
        assertTrue("marked as fired by the app", next.getBooleanExtra("deepLinkFiredFromApp", false));
    }

    @Test
    public void theStoredHomeDeepLinkOpensTheHomeScreen() {
        logIn();
        SharedPreferenceManager.putString(app, "landing_deeplink", "lannovel://www.lannovel.com/app/home");
        ActivityController<SplashActivity> splash = launch(launcherIntent());

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomePageActivity_new.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void goesHomeOnceTheLoginReturns() {
        ActivityController<SplashActivity> splash = launch(launcherIntent());
        Intent login = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        logIn();
        splash.get().onActivityResult(2016, 2, null);

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomePageActivity_new.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
