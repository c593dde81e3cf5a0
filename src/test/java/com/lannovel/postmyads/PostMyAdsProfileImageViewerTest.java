package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lannovel.R;
import com.lannovel.testsupport.LocalTestServer;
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
import okio.Buffer;
import okio.ByteString;

/**
 * The profile picture viewer pages through its URLs, one ProfileImageFragment each; a picture
 * that fails to load shows the retry text, which loads it again; back returns the picture's URL.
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

	@Test
	public void failedPictureShowsRetryWhichLoadsItAgain() throws Exception
	{
		server.enqueue(new MockResponse().setResponseCode(404));
		// a 1x1 PNG
		server.enqueue(new MockResponse().setBody(new Buffer().write(ByteString.decodeBase64(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="))));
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

		// Retry shows only once the load has failed
		View retry = page.getView().findViewById(R.id.loadfail_retry);
		LocalTestServer.idleUntil(() -> page.frameLayout.getVisibility() == View.VISIBLE);
		assertTrue(retry.isShown());
		assertEquals(View.GONE, page.progressBar.getVisibility());
		assertEquals("/pic/1.jpg", server.takeRequest().getPath());

		retry.performClick();
		assertEquals(View.VISIBLE, page.progressBar.getVisibility());
		assertFalse("no Retry while the picture loads", retry.isShown());
		LocalTestServer.idleUntil(() -> page.imageView.getVisibility() == View.VISIBLE);
		assertEquals(2, server.getRequestCount());
		assertFalse("no Retry under the loaded picture", retry.isShown());
		View bar = page.getView().findViewById(R.id.toolbar);
		assertTrue("the picture sits below the bar", bar.getBottom() > 0 && page.imageView.getTop() >= bar.getBottom());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(url, shadowOf(activity).getResultIntent().getStringExtra("profile_pic_url"));
	}
}
