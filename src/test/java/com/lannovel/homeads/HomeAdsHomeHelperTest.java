package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.old.utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Which home screen the app opens: the personalized one only for the config's variant "B".
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsHomeHelperTest {

    @Test
    public void homeIntentFollowsThePersonalizedHomeVariant() {
        Application app = RuntimeEnvironment.getApplication();
        Intent home = HomeHelper.getHomeIntent(app);
        assertEquals("com.lannovel.homepage.helper.HomePageActivity_new", home.getComponent().getClassName());

        SharedPreferenceManager.putString(app, "get_config_prefs", "personalised_homepage_variant", "B");
        assertEquals("com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity",
                HomeHelper.createHomeIntent(app).getComponent().getClassName());
    }
}
