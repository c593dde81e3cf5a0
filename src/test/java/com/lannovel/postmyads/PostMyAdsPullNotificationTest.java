package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.OfferUpdateReceiver;
import com.lannovel.ui.PullNotificationFragment;
import com.lannovel.ui.activity.DeeplinkRedirectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The pulled notifications: the list shows the stored ones, the server's new ones are added to
 * the table (those stored already are not repeated); a row opens its deep link, and "mark all
 * read" marks every row read.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsPullNotificationTest
{
	private LocalTestServer server;
	private ActivityController<AppCompatActivity> controller;

	@Before
	public void setUp() throws Exception
	{
		RuntimeEnvironment.getApplication().getContentResolver().delete(DataProvider.NOTIFICATION_URI, null, null);
		server = new LocalTestServer(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() throws Exception
	{
		if (controller != null)
		{
			controller.pause().stop().destroy();
		}
		server.close();
		// the provider's database outlives the test: the table starts and ends empty
		RuntimeEnvironment.getApplication().getContentResolver().delete(DataProvider.NOTIFICATION_URI, null, null);
	}

	private static int count(String selection)
	{
		Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(DataProvider.NOTIFICATION_URI, null, selection, null, null);
		try
		{
			return cursor.getCount();
		}
		finally
		{
			cursor.close();
		}
	}

	@Test
	public void listsStoredAndPulledNotificationsAndMarksThemRead() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		ContentValues stored = new ContentValues();
		stored.put("title", "Price drop");
		stored.put("description", "A sofa you viewed is cheaper");
		stored.put("deep_link", "lannovel://ad/77");
		stored.put("timestamp", 1000L);
		stored.put("read", 0);
		app.getContentResolver().insert(DataProvider.NOTIFICATION_URI, stored);
		server.reply("/mqdp/v1/pullNotification", "{\"PullNotificationApplicationResponse\":{\"PullNotificationApplication\":["
				+ "{\"title\":\"Price drop\",\"description\":\"A sofa you viewed is cheaper\",\"timestamp\":1000,\"deeplink\":\"lannovel://ad/77\"},"
				+ "{\"title\":\"New offer\",\"description\":\"Someone made an offer\",\"timestamp\":2000,\"deeplink\":\"lannovel://offers\"}]}}");

		controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
		AppCompatActivity activity = controller.get();
		PullNotificationFragment fragment = new PullNotificationFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

		assertNotNull(server.take("/mqdp/v1/pullNotification"));
		LocalTestServer.idleUntil(() -> fragment.hasLoaded && fragment.adapter != null && fragment.adapter.getItemCount() == 2);
		assertEquals(2, count(null));
		RecyclerView list = fragment.recyclerView;
		assertEquals(View.VISIBLE, list.getVisibility());
		list.measure(0, 0);
		list.layout(0, 0, 1080, 1920);
		assertEquals(2, list.getChildCount());
		assertEquals("Price drop", ((TextView) list.getChildAt(0).findViewById(R.id.pull_notification_title)).getText().toString());

		// a row opens its deep link
		list.getChildAt(0).performClick();
		assertEquals(DeeplinkRedirectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		fragment.markAllRead();
		LocalTestServer.idleUntil(() -> count("read=0") == 0);
		assertEquals(0, count("read=0"));
	}

	@Test
	public void aFailedPullStillShowsTheListOrItsEmptyState() throws Exception
	{
		server.reply("/mqdp/v1/pullNotification", 500, "{}");
		controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
		PullNotificationFragment fragment = new PullNotificationFragment();
		controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		LocalTestServer.idleUntil(() -> fragment.hasLoaded && fragment.adapter instanceof OfferUpdateReceiver);
		assertEquals(View.VISIBLE, fragment.emptyState.getVisibility());
		assertEquals(View.GONE, fragment.progressView.getVisibility());
	}
}
