package com.lannovel.chatpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.lannovel.R;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.chat.activities.ReplyPageActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.testsupport.LocalTestServer;

import java.util.LinkedList;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.packet.QMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The reply page: a buyer without chat details gives a name, email and mobile before the first
 * message to a seller goes out.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushReplyPageTest
{
    private LocalTestServer server;
    private ChatManager manager;
    private ChatPushXmppTest.RecordingConnection connection;

    @Before
    public void setUp() throws Exception
    {
        ChatPushStore.fresh();
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
        // the chat manager as ChatPushXmppTest sets it up: connected, keeping what it sends
        ChatManager.email = "qabuyer@marketplace.example";
        manager = new ChatManager();
        manager.context = RuntimeEnvironment.getApplication();
        manager.pendingMessages = new LinkedList();
        manager.executor = Executors.newSingleThreadExecutor();
        manager.chatUtils = new ChatUtils(manager.context);
        connection = new ChatPushXmppTest.RecordingConnection();
        manager.chatUtils.connection = connection;
        manager.connected.set(true);
        ChatManager.instance = manager;
    }

    @After
    public void tearDown() throws Exception
    {
        ChatManager.instance = null;
        manager.handlerThread.quit();
        manager.executor.shutdownNow();
        server.close();
    }

    private static ReplyPageActivity open()
    {
        Bundle chat = new Bundle();
        chat.putString("adId", "303");
        chat.putString("target", "seller@chat.chatnet.example");
        chat.putString("from", "vap");
        chat.putString("categoryId", "71");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyPageActivity.class)
                .putExtra("chatInfoBundle", chat);
        return Robolectric.buildActivity(ReplyPageActivity.class, intent).setup().get();
    }

    @Test
    public void validDetailsAreSentToTheSellerAndTheChatOpens()
    {
        ReplyPageActivity page = open();
        page.nameField.setText("Asha Rao");
        page.emailField.setText("Asha@Example.com");
        page.mobileField.setText("9876543210");
        page.findViewById(R.id.button_click).performClick();

        assertTrue(page.isFinishing());
        assertEquals("1", KeyValue.getString(page, "is_user_chat_details", null));
        assertEquals("asha@example.com;Asha Rao;9876543210",
                KeyValue.getString(page, "user_chat_vcard_details_for_nca", null));

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, connection.sent.size());
        QMessage vCard = (QMessage) connection.sent.get(0);
        assertEquals("seller@chat.chatnet.example", vCard.getTo());
        assertEquals("303", vCard.getAdId());
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void blankOrInvalidDetailsAreMarkedAndNothingIsSent()
    {
        ReplyPageActivity page = open();
        page.findViewById(R.id.button_click).performClick();
        assertEquals(page.getString(R.string.blank_name), page.nameLayout.getError().toString());
        assertEquals(page.getString(R.string.email_blank), page.emailLayout.getError().toString());
        assertEquals(page.getString(R.string.mobile_blank), page.mobileLayout.getError().toString());

        page.nameField.setText("Asha 7");
        page.emailField.setText("asha@");
        page.mobileField.setText("1234567890");
        page.findViewById(R.id.button_click).performClick();
        assertEquals(page.getString(R.string.invalidname), page.nameLayout.getError().toString());
        assertEquals(page.getString(R.string.invalid_email), page.emailLayout.getError().toString());
        assertEquals(page.getString(R.string.invalid_mobile), page.mobileLayout.getError().toString());
        assertFalse(page.isFinishing());
    }

    @Test
    public void backingOutOfTheMobileCheckKeepsThePage()
    {
        ReplyPageActivity page = open();
        page.onActivityResult(1, android.app.Activity.RESULT_CANCELED, null);
        assertFalse(page.isFinishing());
        assertTrue(connection.sent.isEmpty());
    }
}
