package com.lannovel.chatpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.activities.ChatAssistantFragment;
import com.lannovel.chat.activities.MyChatsActivity;
import com.lannovel.database.DataProvider;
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
 * The assistant's chat screen: its history comes from the chat server's history API into the chat
 * store and shows as the conversation; a message typed and sent is kept in the store and goes out
 * over the chat connection.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushAssistantChatTest
{
    private static final String HISTORY = "{\"next\": false, \"defaultAssistantJid\": \"chatassistant-a@chat.example\","
            + " \"currAssistantJid\": \"asha@chat.example\", \"currAssistantName\": \"Asha\","
            + " \"sessions\": [{\"assistantName\": \"Asha\", \"messages\": ["
            + "{\"msgId\": \"aadoxt-915_1700000000000\", \"time\": 1700000000000, \"direction\": 1, \"msg\": \"Where is my order?\"},"
            + "{\"msgId\": \"aadoxt-915_1700000005000\", \"time\": 1700000005000, \"direction\": 0, \"msg\": \"It ships today\"}]}]}";

    private LocalTestServer server;
    private ChatManager manager;
    private ChatPushXmppTest.RecordingConnection connection;

    @Before
    public void setUp() throws Exception
    {
        ChatPushStore.fresh();
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
        // a connected chat manager whose connection keeps what it sends (no chat server here)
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
        ChatAssistantFragment.defaultAssistantJID = "chatassistant-a@chat.example";
    }

    /** An answer of the assistant with one button, whose action is an encoded deep link of the app. */
    private static final String WITH_BUTTONS = "{\"next\": false, \"currAssistantJid\": \"asha@chat.example\", \"currAssistantName\": \"Asha\","
            + " \"sessions\": [{\"assistantName\": \"Asha\", \"messages\": ["
            + "{\"msgId\": \"aadoxs-915_1700000000000\", \"time\": 1700000000000, \"direction\": 0, \"msg\":"
            + " \"{\\\"msg\\\": \\\"Your order is on its way\\\", \\\"buttons\\\": [{\\\"title\\\": \\\"Track\\\","
            + " \\\"action\\\": \\\"lannovel%3A%2F%2Forders%2F77\\\", \\\"actionType\\\": 1}]}\"},"
            + "{\"msgId\": \"aadoxt-915_1700000005000\", \"time\": 1700000005000, \"direction\": 1, \"msg\": \"Thanks\"}]}]}";

    private ChatAssistantFragment open() throws InterruptedException
    {
        return open(HISTORY);
    }

    private ChatAssistantFragment open(String history) throws InterruptedException
    {
        server.reply("/history/assistant", history);
        MyChatsActivity host = Robolectric.buildActivity(MyChatsActivity.class).setup().get();
        ChatAssistantFragment fragment = ChatAssistantFragment.getInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        LocalTestServer.idleUntil(() -> fragment.adapter.getItemCount() == 2);
        return fragment;
    }

    private static String textAt(ChatAssistantFragment fragment, int position, int id)
    {
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 1080, 1920);
        View row = fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theAssistantChatShowsItsHistoryFromTheServer() throws InterruptedException
    {
        ChatAssistantFragment fragment = open();

        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("Where is my order?", textAt(fragment, 0, R.id.chat_message_text));
        assertEquals("It ships today", textAt(fragment, 1, R.id.chat_message_text));
        assertEquals("Asha", textAt(fragment, 1, R.id.chat_message_sender));
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        // the conversation itself is stored with the assistant the server named
        assertEquals("asha@chat.example", ChatUtils.getOneToOneConvModel(RuntimeEnvironment.getApplication(), 10001L).JID);
    }

    @Test
    public void aSentMessageIsStoredListedAndGoesToTheAssistant() throws InterruptedException
    {
        ChatAssistantFragment fragment = open();
        LocalTestServer.idleUntil(() -> "asha@chat.example".equals(fragment.currentJID));

        fragment.inputField.setText("Can I change the address?");
        fragment.actionContainer.getChildAt(fragment.actionContainer.getChildCount() - 1).performClick();
        LocalTestServer.idleUntil(() -> fragment.adapter.getItemCount() == 3);

        assertEquals(3, fragment.adapter.getItemCount());
        assertEquals("Can I change the address?", textAt(fragment, 2, R.id.chat_message_text));
        assertEquals("", fragment.inputField.getText().toString());
        assertEquals(1, connection.sent.size());
        QMessage sent = (QMessage) connection.sent.get(0);
        assertEquals("asha@chat.example", sent.getTo());
        assertEquals("Can I change the address?", sent.getBody());
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(DataProvider.MESSAGES_URI,
                new String[]{"packet_id", "to_send"}, "conversation_id=? AND content=?", new String[]{"10001", "Can I change the address?"}, null))
        {
            assertTrue(row.moveToFirst());
            assertEquals(ChatUtils.MediaType.CHAT_ASSISTANT, ChatUtils.getMediaType(row.getString(0)));
            assertEquals(5, row.getInt(1));
        }
    }

    @Test
    public void aButtonOfAnAssistantMessageOpensItsDeepLink() throws InterruptedException
    {
        ChatAssistantFragment fragment = open(WITH_BUTTONS);

        assertEquals("Your order is on its way", textAt(fragment, 0, R.id.txt_action_msg));
        android.widget.LinearLayout buttons = (android.widget.LinearLayout) fragment.recyclerView
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_action_buttons);
        assertEquals(View.VISIBLE, buttons.getVisibility());
        assertEquals(1, buttons.getChildCount());
        android.widget.Button track = (android.widget.Button) buttons.getChildAt(0);
        assertEquals("Track", track.getText().toString());

        track.performClick();
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        assertEquals("lannovel://orders/77", opened.getDataString());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), opened.getPackage());
    }
}
