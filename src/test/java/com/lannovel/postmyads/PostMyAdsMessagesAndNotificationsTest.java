package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.lannovel.R;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatUtils;
import com.lannovel.database.DataProvider;
import com.lannovel.escrow.MyOffersMSiteActivity;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.ItemManager$DataChangeEvent;
import com.lannovel.ui.MessagesAndNotificationsActivity;
import com.lannovel.ui.NotificationActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The messages and notifications screen: its three sections list what the device holds (chats,
 * offers, notifications); a data-change event badges one section once all three are ready.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsMessagesAndNotificationsTest
{
	private LocalTestServer server;
	private ChatManager manager;
	private ActivityController<MessagesAndNotificationsActivity> controller;

	@Before
	public void setUp() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		FirebaseApp.initializeApp(app);
		clearTables();
		server = new LocalTestServer(app);
		ChatManager.email = "buyer@marketplace.example";
		manager = new ChatManager();
		manager.context = app;
		manager.chatUtils = new ChatUtils(app);
		ChatManager.instance = manager;
	}

	@After
	public void tearDown() throws Exception
	{
		if (controller != null)
		{
			controller.pause().stop().destroy();
		}
		clearTables();
		ChatManager.instance = null;
		ChatManager.email = null;
		manager.handlerThread.quit();
		server.close();
	}

	/** The provider's database outlives a test: the sections' tables start and end empty. */
	private static void clearTables()
	{
		for (android.net.Uri table : new android.net.Uri[]{DataProvider.URI_CHATS, DataProvider.URI_CHAT_ADS, DataProvider.URI_MESSAGES, DataProvider.NOTIFICATIONS_URI})
		{
			RuntimeEnvironment.getApplication().getContentResolver().delete(table, null, null);
		}
	}

	private static ContentValues row(Object... keysAndValues)
	{
		ContentValues values = new ContentValues();
		for (int i = 0; i < keysAndValues.length; i += 2)
		{
			values.put((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
		}
		return values;
	}

	private static TextView firstRow(View section)
	{
		LinearLayout rows = section.findViewById(R.id.section_rows);
		return rows.getChildCount() == 0 ? null : (TextView) rows.getChildAt(0);
	}

	@Test
	public void sectionsListTheStoredItemsAndAnEventBadgesItsSection() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		app.getContentResolver().insert(DataProvider.URI_CHATS, row("_id", 1, "ad_id", "501", "last_message", "Is it still available?", "time_stamp", 1000, "is_read", 0));
		app.getContentResolver().insert(DataProvider.URI_CHAT_ADS, row("ad_id", "501", "title", "Red bicycle", "timestamp", 1000));
		app.getContentResolver().insert(DataProvider.URI_MESSAGES, row("_id", 7, "conversation_id", 1, "packet_id", "p7", "content", "Is it still available?", "from_me", 0, "is_read", 0, "time_stamp", 1000));
		app.getContentResolver().insert(DataProvider.NOTIFICATIONS_URI, row("notifTitle", "Your ad is live", "contentText", "Red bicycle", "is_unread", 1));

		controller = Robolectric.buildActivity(MessagesAndNotificationsActivity.class,
				new Intent(app, MessagesAndNotificationsActivity.class)).setup();
		MessagesAndNotificationsActivity activity = controller.get();
		LocalTestServer.idleUntil(() -> activity.progressLoaderHelper.ready && activity.notificationLoaderHelper.ready
				&& firstRow(activity.findViewById(R.id.message_progress)) != null
				&& firstRow(activity.findViewById(R.id.message_progress)).getText().toString().startsWith("Red"));

		View messages = activity.findViewById(R.id.message_progress);
		assertEquals("Red bicycle: Is it still available?", firstRow(messages).getText().toString());
		assertEquals("1 unread", ((TextView) messages.findViewById(R.id.section_subtitle)).getText().toString());
		View notifications = activity.findViewById(R.id.notifications);
		assertEquals("Your ad is live", firstRow(notifications).getText().toString());
		// nobody is logged in: the offers section asks for a login and is ready at once
		View requests = activity.findViewById(R.id.request_update);
		assertEquals(app.getString(R.string.section_request_updates_login), ((TextView) requests.findViewById(R.id.section_empty)).getText().toString());
		assertTrue(activity.requestHelper.ready);

		// a change of the notifications badges that section, once
		ItemManager$DataChangeEvent event = new ItemManager$DataChangeEvent();
		event.type = 2;
		event.timestamp = 5000L;
		EventBus.getDefault().post(event);
		assertEquals(View.VISIBLE, activity.notificationLoaderHelper.badgeView.getVisibility());
		assertEquals(View.GONE, activity.progressLoaderHelper.badgeView.getVisibility());
		ItemManager$DataChangeEvent later = new ItemManager$DataChangeEvent();
		later.type = 0;
		later.timestamp = 6000L;
		EventBus.getDefault().post(later);
		assertEquals(View.GONE, activity.progressLoaderHelper.badgeView.getVisibility());

		// the sections open their screens
		notifications.performClick();
		assertEquals(NotificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.show).performClick();
		assertEquals(MyOffersMSiteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anEventWithoutATimeNeverBadges() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		controller = Robolectric.buildActivity(MessagesAndNotificationsActivity.class,
				new Intent(app, MessagesAndNotificationsActivity.class)).setup();
		MessagesAndNotificationsActivity activity = controller.get();
		LocalTestServer.idleUntil(() -> activity.progressLoaderHelper.ready && activity.notificationLoaderHelper.ready);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.notifications).findViewById(R.id.section_empty).getVisibility());

		ItemManager$DataChangeEvent event = new ItemManager$DataChangeEvent();
		event.type = 2;
		EventBus.getDefault().post(event);
		assertEquals(View.GONE, activity.notificationLoaderHelper.badgeView.getVisibility());
		assertNotNull(activity.latestDataChangeEvent);
	}
}
