package com.lannovel.chatpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.lannovel.GCMIntentService;
import com.lannovel.LannovelApplication;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.chat.chathead.ChatHeadServiceNew;
import com.lannovel.fcm.FCMInstanceIDListenerService;
import com.lannovel.fcm.FcmListenerService;
import com.lannovel.fcm.NotificationFactory;
import com.lannovel.fcm.UpdateRegIdService;
import com.lannovel.models.notifications.ActionModel;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.services.ApiService;
import com.lannovel.services.NotificationActionService;
import com.lannovel.testsupport.LocalTestServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;

/**
 * Push as the app receives it: FCM messages through FcmListenerService, a new FCM token, the
 * registration id retry, notification actions, chat heads and the legacy GCM service.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushPushJobsTest
{
    private Application context;
    private LocalTestServer server;

    @Before
    public void setUp() throws Exception
    {
        ChatPushStore.fresh();
        context = RuntimeEnvironment.getApplication();
        server = new LocalTestServer(context);
    }

    @After
    public void tearDown() throws Exception
    {
        server.close();
        // the chat head of a chat push starts the chat manager, which sets the chat's emails
        ChatManager.shutdownInstance();
        ChatManager.email = null;
        ChatManager.defaultEmail = null;
        ChatManager.emailAddress = null;
    }

    private static void receive(Map<String, String> data)
    {
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build();
        Robolectric.setupService(FcmListenerService.class).onMessageReceived(message);
    }

    private List<Notification> posted()
    {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Map<String, String> chatPush()
    {
        Map<String, String> data = new HashMap<>();
        data.put("t", "chat");
        data.put("adId", "202");
        data.put("fromJID", "buyer@chat.chatnet.example");
        data.put("packetId", ChatActivity.newPacketId(ChatUtils.MediaType.TEXT, false));
        data.put("tlt", "Can you lower the price?");
        data.put("notifBarLine1", "Buyer");
        data.put("notifBarLine2", "Can you lower the price?");
        data.put("ts", "1700000000");
        return data;
    }

    @Test
    public void aNewTokenIsStoredAndSentToTheServer() throws Exception
    {
        Robolectric.setupService(FCMInstanceIDListenerService.class).onNewToken("token-1");

        assertEquals("token-1", SharedPreferenceManager.getString(context, "reg_id", null));
        RecordedRequest request = server.take("/mqdp/v1/updateRegId");
        assertNotNull(request);
        assertEquals("PUT", request.getMethod());
        assertTrue(request.getBody().readUtf8().contains("\"regId\":\"token-1\""));
    }

    @Test
    public void anUnverifiedRegistrationIdIsRetriedTheNextDay() throws Exception
    {
        server.reply("/mqdp/v1/updateRegId",
                "{\"UpdateRegIdApplicationResponse\":{\"UpdateRegIdApplication\":{\"verified\":false}}}");
        SharedPreferenceManager.putString(context, "reg_id", "token-2");
        long before = System.currentTimeMillis();

        Robolectric.buildService(UpdateRegIdService.class, new Intent(context, UpdateRegIdService.class)).create().startCommand(0, 1);
        assertNotNull(server.take("/mqdp/v1/updateRegId"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        LocalTestServer.idleUntil(() -> alarms.peekNextScheduledAlarm() != null);

        ShadowAlarmManager.ScheduledAlarm retry = alarms.peekNextScheduledAlarm();
        assertNotNull(retry);
        assertTrue(retry.triggerAtTime >= before + 23L * 3600 * 1000);
        assertEquals(UpdateRegIdService.class.getName(),
                shadowOf(retry.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aPushWithActionsShowsTheirButtons()
    {
        Map<String, String> data = new HashMap<>();
        data.put("t", "normal");
        data.put("notif_title", "Your ad is live");
        data.put("notif_text1", "Share it to sell faster");
        data.put("deeplink", "lannovel://www.lannovel.com/app/home");
        data.put("actions", Uri.encode("[{\"id\":1,\"name\":\"Go to ad\",\"icon\":\"1\",\"type\":\"notification_deeplink\","
                + "\"data1\":\"lannovel://www.lannovel.com/app/myads\"}]"));
        receive(data);

        List<Notification> notifications = posted();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Your ad is live", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, notification.actions.length);
        assertEquals("Go to ad", notification.actions[0].title.toString());
    }

    @Test
    public void aNotificationActionRunsItsDeeplinkAndClearsTheNotifications()
    {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(1000, new Notification.Builder(context, "default").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        HashMap<String, String> data = new HashMap<>();
        data.put("t", "normal");
        data.put("pid", "9");
        NotificationFactory factory = new NotificationFactory();
        factory.build(data);
        ActionModel action = new ActionModel();
        action.id = 1;
        action.name = "Go to ad";
        action.type = "notification_deeplink";
        action.data1 = "lannovel://www.lannovel.com/app/myads";

        Intent intent = new Intent(context, NotificationActionService.class);
        intent.putExtra("com.lannovel.intent.extra.ACTION", action);
        intent.putExtra("com.lannovel.intent.extra.NOTIFICATION_CONTEXT", factory.context);
        intent.putExtra(Intent.EXTRA_UID, 1000);
        intent.putExtra("label", action.name);
        Robolectric.buildService(NotificationActionService.class, intent).create().startCommand(0, 1);

        Intent opened = shadowOf(context).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("lannovel://www.lannovel.com/app/myads"), opened.getData());
        assertTrue(posted().isEmpty());
    }

    @Test
    public void aChatPushOpensAChatHeadWhenOverlaysAreAllowed()
    {
        ShadowSettings.setCanDrawOverlays(true);
        receive(chatPush());

        long conversation = ChatUtils.findConversationId(context, "202", "buyer@chat.chatnet.example");
        assertNotEquals(-1, conversation);
        Intent started = shadowOf(context).getNextStartedService();
        while (started != null && !ChatHeadServiceNew.class.getName().equals(started.getComponent().getClassName()))
        {
            started = shadowOf(context).getNextStartedService();
        }
        assertNotNull(started);
        Bundle details = started.getBundleExtra("details");
        assertEquals(conversation, details.getLong("conv_id"));
        assertEquals("buyer@chat.chatnet.example", details.getString("jid"));
        assertEquals("notif", details.getString("from"));

        // the chat head runs in the foreground; its notification opens the chat screen (the chat it
        // shows needs the chat manager, which reads the Firebase token)
        FirebaseApp.initializeApp(context);
        ServiceController<ChatHeadServiceNew> head = Robolectric.buildService(ChatHeadServiceNew.class, started).create().startCommand(0, 1);
        Notification running = shadowOf(head.get()).getLastForegroundNotification();
        assertNotNull(running);
        assertEquals(ChatActivity.class.getName(),
                shadowOf(running.contentIntent).getSavedIntent().getComponent().getClassName());
        head.destroy();
    }

    @Test
    public void theLegacyGcmServiceStoresAChatPushAndNotifies()
    {
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (Map.Entry<String, String> entry : chatPush().entrySet())
        {
            gcm.putExtra(entry.getKey(), entry.getValue());
        }
        Robolectric.buildIntentService(GCMIntentService.class, gcm).create().handleIntent();

        int conversation = com.lannovel.utils.ChatUtils.getConversation(context, "202", "buyer@chat.chatnet.example");
        assertNotEquals(-1, conversation);
        List<Notification> notifications = posted();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Buyer", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(GCMIntentService.CHAT_NOTIFICATION_ACTION, tap.getAction());
        assertEquals(conversation, tap.getBundleExtra("extras").getInt("convId"));
    }

    @Test
    public void aLegacyPushAfterAChatPushIsNotShownWithTheChatLines()
    {
        Intent chat = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (Map.Entry<String, String> entry : chatPush().entrySet())
        {
            chat.putExtra(entry.getKey(), entry.getValue());
        }
        Robolectric.buildIntentService(GCMIntentService.class, chat).create().handleIntent();
        String email = LannovelApplication.EMAIL;
        LannovelApplication.EMAIL = "user@mail.example";
        try
        {
            Intent offer = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("t", "generic_popup")
                    .putExtra("email", "user@mail.example").putExtra("notif_title", "Offer").putExtra("notif_text1", "Sale today");
            Robolectric.buildIntentService(GCMIntentService.class, offer).create().handleIntent();
        }
        finally
        {
            LannovelApplication.EMAIL = email;
        }

        Notification shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(GCMIntentService.CROSS_PROMO_ID);
        assertEquals("Offer", shown.extras.getString(Notification.EXTRA_TITLE));
        assertNull(shown.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES));
    }

    @Test
    public void theApiActionServiceRestartedWithoutItsIntentStops()
    {
        // after the process was killed, the sticky service comes back with no intent
        ApiService service = Robolectric.buildService(ApiService.class).create().get();
        service.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
