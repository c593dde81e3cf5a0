package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.homepage.helper.EntertainmentFragment;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.helper.HomePageFragment;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The two home screens: what they show when opened and where a category takes the user.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsHomeScreenTest {

    @Test
    public void defaultHomeOpensOnTheHomePage() {
        HomePageActivity_new activity = Robolectric.buildActivity(HomePageActivity_new.class, new Intent()).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof HomePageFragment);
    }

    @Test
    public void categoryFromTheLaunchIntentOpensItsPageAndBackReturnsToTheCaller() {
        Intent intent = new Intent();
        intent.putExtra("fId", 179L);
        ActivityController<HomePageActivity_new> controller = Robolectric.buildActivity(HomePageActivity_new.class, intent).setup();
        HomePageActivity_new activity = controller.get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EntertainmentFragment);

        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals(-1L, Shadows.shadowOf(activity).getResultIntent().getLongExtra("categoryId", 0L));
    }

    @Test
    public void deepLinkSegmentsNameTheirTab() {
        assertEquals(HomePageTabs.CARS, HomePageActivity_new.parseTabFromName("NewCars"));
        assertEquals(HomePageTabs.JOBS_RECRUITER, HomePageActivity_new.parseTabFromName("recruiter"));
        assertEquals(HomePageTabs.HOME, HomePageActivity_new.parseTabFromName("no-such-page"));
        assertEquals(HomePageTabs.HOME, HomePageActivity_new.parseTabFromName(null));
    }

    @Test
    public void personalizedHomeShowsItsPagesAndSendsCategoriesToTheDefaultHome() {
        PersonalizedHomePageActivity activity = Robolectric.buildActivity(PersonalizedHomePageActivity.class, new Intent()).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PersonalizedHomePageFragment);

        activity.openCategory(HomePageTabs.CARS.mId, null);

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity_new.class.getName(), started.getComponent().getClassName());
        assertEquals(60L, started.getLongExtra("fId", -10L));
    }
}
