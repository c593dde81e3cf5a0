package com.lannovel.chatpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.fcm.NotificationFactory;
import com.lannovel.notifications.StackNotificationProvider;
import com.lannovel.old.SplashActivity;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.activity.DeeplinkRedirectionActivity;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push: a received FCM data payload becomes the notification its type builds, and a tap opens
 * what the payload names.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushNotificationTest
{
    private Context context;

    @Before
    public void setUp() throws Exception
    {
        ChatPushStore.fresh();
        context = RuntimeEnvironment.getApplication();
    }

    private static void receive(HashMap<String, String> data)
    {
        NotificationFactory factory = new NotificationFactory();
        factory.build(data);
        factory.context.preTaskManager.execute();
        factory.context.analyticsHelper.track();
        factory.context.displayManager.show();
    }

    private List<Notification> posted()
    {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void normalPushShowsItsTextAndOpensItsDeeplinkOnTap()
    {
        HashMap<String, String> data = new HashMap<>();
        data.put("t", "normal");
        data.put("notif_title", "Price drop");
        data.put("notif_text1", "An ad you saved is cheaper now");
        data.put("deeplink", "lannovel://www.lannovel.com/app/home");
        data.put("pid", "77");
        receive(data);

        List<Notification> notifications = posted();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Price drop", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("An ad you saved is cheaper now", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("lannovel://www.lannovel.com/app/home", tap.getStringExtra("deeplink"));
        assertEquals("com.lannovel.intent.action.NORMAL_NOTIFICATION", tap.getAction());
        assertEquals("77", tap.getStringExtra("pid"));
    }

    @Test
    public void aBodyDeeplinkClickIsPostedOnlyWhenTapped() throws Exception
    {
        LocalTestServer server = new LocalTestServer(context);
        try
        {
            HashMap<String, String> data = new HashMap<>();
            data.put("t", "normal");
            data.put("notif_title", "Price drop");
            data.put("notif_text1", "An ad you saved is cheaper now");
            data.put("body_deeplink_url", "classifieds://www.classifieds.example/app/my-ads");
            receive(data);
            shadowOf(Looper.getMainLooper()).idle();
            for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; )
            {
                assertNotEquals("/mqdp/v1/setPopupResponse", request.getRequestUrl().encodedPath());
            }

            Intent tap = shadowOf(posted().get(0).contentIntent).getSavedIntent();
            Robolectric.buildActivity(DeeplinkRedirectionActivity.class, tap).setup();
            assertNotNull(server.take("/mqdp/v1/setPopupResponse"));
        }
        finally
        {
            server.close();
        }
    }

    @Test
    public void chatPushStoresTheMessageAndOpensItsConversation()
    {
        HashMap<String, String> data = new HashMap<>();
        data.put("t", "chat");
        data.put("adId", "101");
        data.put("fromJID", "seller@chat.chatnet.example");
        data.put("packetId", ChatActivity.newPacketId(ChatUtils.MediaType.TEXT, false));
        data.put("tlt", "Is it still available?");
        data.put("notifBarLine1", "Seller");
        data.put("notifBarLine2", "Is it still available?");
        data.put("ts", "1700000000");
        receive(data);

        long conversation = ChatUtils.findConversationId(context, "101", "seller@chat.chatnet.example");
        assertNotEquals(-1, conversation);
        List<Notification> notifications = posted();
        assertEquals(1, notifications.size());
        assertEquals("Seller", notifications.get(0).extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(conversation, tap.getBundleExtra("details").getLong("conv_id"));
        assertEquals("com.lannovel.GCM.CHAT_NOTIF_SELECTED", tap.getAction());
    }

    @Test
    public void typesWithoutDisplayShowNothing()
    {
        for (String type : new String[]{"conf_setting", "upgrade", "something_new"})
        {
            HashMap<String, String> data = new HashMap<>();
            data.put("t", type);
            data.put("notif_title", "Title");
            data.put("notif_text1", "Text");
            receive(data);
        }
        assertTrue(posted().isEmpty());
    }

    @Test
    public void aRepeatedAdAlertBatchIsShownOnce()
    {
        HashMap<String, String> first = new HashMap<>();
        first.put("t", "ad");
        first.put("z", "batch-1");
        first.put("notifBarLine1", "New ads for you");
        first.put("notifBarLine2", "3 new cars");
        receive(first);
        receive(new HashMap<>(first));
        assertEquals(1, posted().size());
    }

    @Test
    public void anInAppPushWithADateAsCreatedTimeIsStillShown()
    {
        HashMap<String, String> data = new HashMap<>();
        data.put("t", "normal");
        data.put("notif_title", "Price drop");
        data.put("notif_text1", "An ad you saved is cheaper now");
        data.put("show_in_app_notification", "true");
        data.put("created_time", "2024-05-01 10:00:00");
        receive(data);

        assertEquals(1, posted().size());
    }

    @Test
    public void aRefilledGapIsNotHandedOutAgain()
    {
        StackNotificationProvider provider = new StackNotificationProvider();
        provider.stackSize = 4;
        provider.nextId();
        provider.nextId();
        provider.nextId();
        provider.release(1001);
        assertEquals(1001, provider.nextId());
        assertEquals(1003, provider.nextId());
    }

    @Test
    public void stackedIdsFillGapsThenWrapAround()
    {
        StackNotificationProvider provider = new StackNotificationProvider();
        provider.stackSize = 3;
        assertEquals(1000, provider.nextId());
        assertEquals(1001, provider.nextId());
        assertEquals(1002, provider.nextId());
        provider.release(1001);
        assertEquals(1001, provider.nextId());
        // full again: the slot after the most recent one, wrapping to the first
        assertEquals(1002, provider.nextId());
        assertEquals(1000, provider.nextId());
    }
}
