package com.lannovel.networkdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Process;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.android.analytics.AnalyticsManager;
import com.lannovel.api.ConfigurationApiHelper;
import com.lannovel.constant.AppUrls;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The configuration job: the app fetches its configuration (started at launch by the splash
 * screen) and applies it; the app-signature check runs first and ends an unofficial copy.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkDataConfigurationTest {

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
        ShadowProcess.clearKilledProcesses();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void fetchedConfigurationIsAppliedBehindTheSignatureCheck() throws Exception {
        server.reply("/mqdp/v1/getConfiguration",
                "{\"config\":{\"appSignatureHash\":\"c2lnbmVkLWJ5LXRoZS1wdWJsaXNoZXI=\","
                        + "\"rate_us\":true,\"android_latest\":\"9.9\",\"upgrade\":true,"
                        + "\"chat_domain\":\"chat.test\",\"jobs_webview_vap\":\"A\","
                        // the listing ads' categories: the server always sends all three lists
                        + "\"snb_ads_config\":{\"fb_native\":\"\",\"google_native\":\"\",\"google_banner\":\"12,34\"}},"
                        + "\"abConfig\":{\"rcm_module\":\"B\"}}");
        Context context = RuntimeEnvironment.getApplication();

        ConfigurationApiHelper.fetchConfiguration(new ConfigurationApiHelper.ConfigurationCallback());
        // the reply is applied on a background thread; the last step sets the webview flags
        LocalTestServer.idleUntil(() -> SharedPreferenceManager.getBoolean(context, "jobs_webview_vap", false));

        RecordedRequest sent = server.take("/mqdp/v1/getConfiguration");
        assertNotNull(sent);
        assertEquals("GET", sent.getMethod());
        assertEquals("android", sent.getRequestUrl().queryParameter("app_source"));

        // this copy is not signed with the configured key: the user is told and the app ends
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(103));

        assertTrue(SharedPreferenceManager.getBoolean(context, "rate_us", false));
        assertEquals("9.9", SharedPreferenceManager.getString(context, "app_latest_version", ""));
        assertTrue(SharedPreferenceManager.getBoolean(context, "upgrade_app_flag", false));
        assertEquals("B", SharedPreferenceManager.getString(context, "tm_popular_ab", ""));
        assertEquals("chat.test", AppUrls.CHAT_DOMAINS.domain);
        assertTrue(SharedPreferenceManager.getBoolean(context, "jobs_webview_vap", false));
    }

    @Test
    public void configValuesAreFlattenedToText() {
        JsonObject config = JsonParser.parseString(
                "{\"on\":true,\"off\":false,\"n\":5,\"list\":[3,\"x\",{},[1]],\"none\":null,\"obj\":{}}").getAsJsonObject();
        assertEquals("1", ConfigurationApiHelper.getConfigValue(config, "on", "d"));
        assertEquals("0", ConfigurationApiHelper.getConfigValue(config, "off", "d"));
        assertEquals("5", ConfigurationApiHelper.getConfigValue(config, "n", "d"));
        assertEquals("3,x", ConfigurationApiHelper.getConfigValue(config, "list", "d"));
        assertEquals("d", ConfigurationApiHelper.getConfigValue(config, "none", "d"));
        assertEquals("d", ConfigurationApiHelper.getConfigValue(config, "obj", "d"));
        assertEquals("d", ConfigurationApiHelper.getConfigValue(config, "missing", "d"));
    }

    @Test
    public void analyticsSettingsRebuildTheDispatchOnlyWhenOneChanged() {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject config = JsonParser.parseString(
                "{\"analytics_dispatch_interval\":\"60000\",\"analytics_session_timeout\":120000,"
                        + "\"analytics_event_threshold\":\"7\"}").getAsJsonObject();
        ConfigurationApiHelper.applyAnalyticsConfig(config);
        AnalyticsManager analytics = AnalyticsManager.getInstance(context);
        assertEquals(60000L, analytics.getMetadata().dispatchPolicy.getNextDispatchInterval());
        assertEquals(120000L, analytics.getMetadata().sessionTimeout);
        assertEquals(7, analytics.getMetadata().eventCountThreshold);

        Object applied = analytics.getMetadata();
        ConfigurationApiHelper.applyAnalyticsConfig(config);
        assertTrue("unchanged values keep the schedule", applied == analytics.getMetadata());

        ConfigurationApiHelper.applyAnalyticsConfig(JsonParser.parseString("{\"analytics_event_threshold\":3}").getAsJsonObject());
        assertFalse(applied == analytics.getMetadata());
        assertEquals(3, analytics.getMetadata().eventCountThreshold);
        // a value missing from this response keeps the one stored before
        assertEquals(60000L, analytics.getMetadata().dispatchPolicy.getNextDispatchInterval());
    }
}
