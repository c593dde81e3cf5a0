package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.ui.postadv2.PostAdImageCarouselTutorialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The post-ad image tutorial: its pages turn under a dot indicator, the last page's button reads
 * "Got it", and the button closes the tutorial.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsImageTutorialTest
{
	@Test
	public void pagesTurnAndTheButtonClosesTheTutorial()
	{
		ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
		AppCompatActivity activity = controller.get();
		PostAdImageCarouselTutorialFragment tutorial = new PostAdImageCarouselTutorialFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tutorial).commitNow();

		assertEquals(2, tutorial.viewPager.getAdapter().getCount());
		assertEquals(activity.getString(R.string.skip), tutorial.skipButton.getText().toString());
		ShadowLooper.idleMainLooper();
		TextView firstPage = tutorial.viewPager.findViewById(R.id.tutorial_page_text);
		assertEquals(activity.getString(R.string.post_ad_image_tutorial_add), firstPage.getText().toString());

		tutorial.viewPager.setCurrentItem(1, false);
		assertEquals(activity.getString(R.string.tutorial_got_it), tutorial.skipButton.getText().toString());

		tutorial.skipButton.performClick();
		activity.getSupportFragmentManager().executePendingTransactions();
		assertFalse(tutorial.isAdded());
		assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
		controller.pause().stop().destroy();
	}
}
