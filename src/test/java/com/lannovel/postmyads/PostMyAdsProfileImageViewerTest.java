package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lannovel.R;
import com.lannovel.ui.ProfileImageViewerActivity;
import com.lannovel.ui.widget.ProfileImageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The profile picture viewer pages through its URLs, one ProfileImageFragment each; a picture
 * that fails to load leaves the retry text, which loads it again; back returns the picture's URL.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsProfileImageViewerTest
{
	private final MockWebServer server = new MockWebServer();

	@After
	public void tearDown() throws Exception
	{
		server.shutdown();
	}

	private static void idleUntil(java.util.function.BooleanSupplier check) throws InterruptedException
	{
		for (int i = 0; i < 500 && !check.getAsBoolean(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void failedPictureShowsRetryWhichLoadsItAgain() throws Exception
	{
		server.enqueue(new MockResponse().setResponseCode(404));
		server.enqueue(new MockResponse().setResponseCode(404));
		server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
		String url = server.url("/pic/1.jpg").toString();
		ArrayList<String> urls = new ArrayList<>();
		urls.add(url);
		Intent intent = new Intent().putStringArrayListExtra("args_url_list", urls);

		ActivityController<ProfileImageViewerActivity> controller = Robolectric.buildActivity(ProfileImageViewerActivity.class, intent).setup();
		ProfileImageViewerActivity activity = controller.get();
		assertEquals(1, activity.viewPager.getAdapter().getCount());
		ProfileImageFragment page = (ProfileImageFragment) activity.pagerAdapter.fragments.get(0);
		assertEquals(url, page.imageUrl);

		idleUntil(() -> page.frameLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, page.frameLayout.getVisibility());
		assertEquals(View.GONE, page.progressBar.getVisibility());
		assertEquals("/pic/1.jpg", server.takeRequest().getPath());

		page.getView().findViewById(R.id.loadfail_retry).performClick();
		assertEquals(View.VISIBLE, page.progressBar.getVisibility());
		idleUntil(() -> server.getRequestCount() == 2 && page.frameLayout.getVisibility() == View.VISIBLE);
		assertEquals(2, server.getRequestCount());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(url, shadowOf(activity).getResultIntent().getStringExtra("profile_pic_url"));
	}
}
