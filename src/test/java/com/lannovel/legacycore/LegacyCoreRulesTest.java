package com.lannovel.legacycore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** The rules of the shared helpers that the start and the older screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class LegacyCoreRulesTest {

    @Test
    public void requestUrlsGetTheirParametersEncodedAfterTheRightSeparator() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("q", "red car");
        params.put("city", 5);
        params.put("skipped", null);
        assertEquals("https://h.example/api?q=red+car&city=5", Utils.buildUrl("https://h.example/api", params));
        assertEquals("https://h.example/api?q=red+car&city=5", Utils.buildUrl("https://h.example/api?", params));
        assertEquals("https://h.example/api?m=1&q=red+car&city=5", Utils.buildUrl("https://h.example/api?m=1", params));
        assertEquals("https://h.example/api?m=1", Utils.buildUrl("https://h.example/api?m=1", new LinkedHashMap<String, String>()));
    }

    @Test
    public void pricesAreReadFromTheirTextAndGroupedTheIndianWay() {
        assertEquals(125000L, Utils.parsePrice("Rs. 1,25,000"));
        assertEquals(1500L, Utils.parsePrice("1500.50"));
        assertEquals(0L, Utils.toLong("no number"));
        assertNull(Utils.toFloat("abc"));
        assertEquals("1,25,000", Utils.formatPrice("125000"));
        assertEquals("1,23,45,678", Utils.formatPrice("12345678"));
        assertEquals("999", Utils.formatPrice("999"));
    }

    @Test
    public void theHomeScreenFollowsTheStoredConfig() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse("the default home until the config says otherwise", Utils.isPersonalizedHomePageEnabled(app));
        SharedPreferenceManager.putString(app, "get_config_prefs", "personalised_homepage_variant", "A");
        assertFalse(Utils.isPersonalizedHomePageEnabled(app));
        SharedPreferenceManager.putString(app, "get_config_prefs", "personalised_homepage_variant", "B");
        assertTrue(Utils.isPersonalizedHomePageEnabled(app));
    }

    @Test
    public void settingsOfANamedFileStayInThatFile() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceManager.putString(app, "escrow_config", "key", "in file");
        assertEquals("in file", SharedPreferenceManager.getString(app, "escrow_config", "key", null));
        assertNull(SharedPreferenceManager.getString(app, "key", null));

        SharedPreferenceManager.putList("user_preferences", "verifiedMobiles", Arrays.asList("9000000001", "9000000002"));
        assertEquals(Arrays.asList("9000000001", "9000000002"),
                SharedPreferenceManager.getList("user_preferences", "verifiedMobiles", null));
        assertEquals(Arrays.asList("x"), SharedPreferenceManager.getList("user_preferences", "absent", Arrays.asList("x")));
    }
}
