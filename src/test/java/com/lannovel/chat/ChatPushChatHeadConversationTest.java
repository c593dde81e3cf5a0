package com.lannovel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.chat.chathead.ChatHeadServiceNew;
import com.lannovel.chat.chathead.OneToOneChatHeadScreen;
import com.lannovel.chatpush.ChatPushStore;
import com.lannovel.chatpush.ChatPushXmppTest.RecordingConnection;
import com.lannovel.database.DataProvider;
import com.lannovel.models.ChatAdModel;
import com.lannovel.models.ChatModel;
import com.lannovel.models.MessageModel;
import com.lannovel.testsupport.LocalTestServer;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.QMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat head conversation: a chat push starts ChatHeadServiceNew with the conversation's
 * details, its floating window shows the conversation's stored messages, and a typed message is
 * kept in the chat store and sent over the chat connection. Then the rules it rests on: a picker's
 * result counts only with its status, an owed vCard goes ahead of a message whose id names its
 * type and the app version, and a tapped voice message is fetched when remote and refused when
 * missing.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushChatHeadConversationTest
{
    private static final String SELLER = "seller@chat.chatnet.example";

    private Context context;
    private ChatManager manager;
    private RecordingConnection connection;
    private ServiceController<ChatHeadServiceNew> controller;
    private long conversationId;

    @Before
    public void setUp() throws Exception
    {
        ChatPushStore.fresh();
        context = RuntimeEnvironment.getApplication();
        ChatManager.email = "qabuyer@marketplace.example";
        manager = new ChatManager();
        manager.context = context;
        manager.pendingMessages = new LinkedList();
        manager.executor = Executors.newSingleThreadExecutor();
        manager.chatUtils = new ChatUtils(context);
        connection = new RecordingConnection();
        manager.chatUtils.connection = connection;
        manager.connected.set(true);
        ChatManager.instance = manager;

        ChatAdModel ad = new ChatAdModel();
        ad.adId = 101;
        ad.title = "Honda City 2015";
        ad.price = "450000";
        ad.is_seeker = true;
        ChatUtils.insertAd(context, ad);
        ChatModel conversation = new ChatModel("101", SELLER);
        conversation.vCard = new ChatUtils.VCardModel("Ravi", "ravi@marketplace.example", "9876543210").toString();
        conversation.is_seeker = true;
        conversation.is_online = true;
        conversation.time = 2000;
        conversationId = ChatUtils.insertConversation(context, conversation);
        store(1000, false, "Is it still available?");
        store(2000, true, "Yes, come by at six");
    }

    @After
    public void tearDown()
    {
        if (controller != null)
        {
            controller.destroy();
        }
        ChatManager.instance = null;
        ChatManager.email = null;
        ChatManager.emailAddress = null;
        manager.handlerThread.quit();
        manager.executor.shutdownNow();
        LannovelApplication.activeConversationId = -1;
    }

    private void store(long time, boolean fromMe, String text)
    {
        MessageModel message = new MessageModel();
        message.convId = (int) conversationId;
        message.time = time;
        message.packetId = "adsot-" + time;
        message.from_me = fromMe;
        message.body = text;
        ChatUtils.insertMessage(context, message);
    }

    /** The intent a chat push starts the chat head with (ChatPreNotificationTaskManager). */
    private Intent pushIntent()
    {
        Bundle details = new Bundle();
        details.putString("jid", SELLER);
        details.putString("ad_id", "101");
        details.putLong("conv_id", conversationId);
        details.putString("from", "notif");
        return new Intent(context, ChatHeadServiceNew.class).putExtra("details", details);
    }

    /** Runs the main looper until the screen's loaders have delivered (they query off it). */
    private void settle(OneToOneChatHeadScreen screen) throws InterruptedException
    {
        for (int i = 0; i < 250; i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            if (screen.chatSession.adapter.getCursor() != null && screen.chatSession.chatModel != null && screen.chatSession.adModel != null)
            {
                return;
            }
            Thread.sleep(20);
        }
    }

    private OneToOneChatHeadScreen open() throws InterruptedException
    {
        controller = Robolectric.buildService(ChatHeadServiceNew.class, pushIntent()).create().startCommand(0, 1);
        OneToOneChatHeadScreen screen = controller.get().screen;
        settle(screen);
        return screen;
    }

    /** The conversation's stored messages, oldest first, without the vCard the chat sends ahead. */
    private List<String> storedTexts()
    {
        List<String> texts = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(DataProvider.MESSAGES_URI, new String[]{"content"}, "conversation_id=? AND packet_id!=?", new String[]{Long.toString(conversationId), "vcard"}, "time_stamp");
        while (cursor.moveToNext())
        {
            texts.add(cursor.getString(0));
        }
        cursor.close();
        return texts;
    }

    /** The chat messages sent, the vCard among them. */
    private List<QMessage> chatMessages()
    {
        List<QMessage> messages = new ArrayList<>();
        for (Packet packet : connection.sent)
        {
            if (packet instanceof QMessage && ((QMessage) packet).getType() == QMessage.Type.chat)
            {
                messages.add((QMessage) packet);
            }
        }
        return messages;
    }

    /** The chat messages sent to the seller, without the vCard. */
    private List<String> sentTexts()
    {
        List<String> texts = new ArrayList<>();
        for (QMessage message : chatMessages())
        {
            if (!"vcard".equals(message.getPacketID()))
            {
                assertEquals(SELLER, message.getTo());
                texts.add(message.getBody());
            }
        }
        return texts;
    }

    @Test
    public void aChatPushOpensTheConversationAndATypedMessageIsStoredAndSent() throws Exception
    {
        OneToOneChatHeadScreen screen = open();

        ListView list = (ListView) screen.session.floatingView.findViewById(R.id.chat_head_messages);
        ListAdapter shown = list.getAdapter();
        if (shown instanceof HeaderViewListAdapter)
        {
            shown = ((HeaderViewListAdapter) shown).getWrappedAdapter();
        }
        assertSame(screen.chatSession.adapter, shown);
        assertEquals(2, shown.getCount());
        Cursor rows = screen.chatSession.adapter.getCursor();
        rows.moveToFirst();
        assertEquals("Is it still available?", rows.getString(rows.getColumnIndex("content")));
        assertEquals("Ravi", screen.viewHelper.userNameText.getText().toString());
        assertEquals(conversationId, LannovelApplication.activeConversationId);

        screen.viewHelper.messageInput.setText("Is the price negotiable?");
        screen.session.floatingView.findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, storedTexts().size());
        assertEquals("Is the price negotiable?", storedTexts().get(2));
        assertEquals(1, sentTexts().size());
        assertEquals("Is the price negotiable?", sentTexts().get(0));
        assertEquals("", screen.viewHelper.messageInput.getText().toString());
    }

    @Test
    public void aPickerResultCountsOnlyWithItsStatus() throws Exception
    {
        open();
        Bundle result = new Bundle();
        result.putInt("ACTION", 1);
        result.putString("MESSAGE", "12.97,77.59");
        controller.withIntent(new Intent(context, ChatHeadServiceNew.class).putExtra("RESULT_CHAT_INTERACTION", result)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, storedTexts().size());
        assertTrue(sentTexts().isEmpty());

        result.putBoolean("STATUS", true);
        controller.withIntent(new Intent(context, ChatHeadServiceNew.class).putExtra("RESULT_CHAT_INTERACTION", result)).startCommand(0, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, storedTexts().size());
        assertEquals("https://www.google.com/maps?q=12.97,77.59", storedTexts().get(2));
        assertEquals(1, sentTexts().size());
        assertEquals("https://www.google.com/maps?q=12.97,77.59", sentTexts().get(0));
    }

    @Test
    public void anOwedVCardGoesAheadOfAMessageWhoseIdNamesItsTypeAndVersion() throws Exception
    {
        OneToOneChatHeadScreen screen = open();
        connection.sent.clear();
        ChatSession session = screen.chatSession;
        // the vCard is owed while the chat has no identity of its own on the connection
        session.sendVCard = true;
        session.connected = false;
        screen.messageHelper.sendImage("https://img.marketplace.example/table.jpg");
        shadowOf(Looper.getMainLooper()).idle();

        List<QMessage> sent = chatMessages();
        assertEquals(2, sent.size());
        assertEquals("vcard", sent.get(0).getPacketID());
        assertEquals(session.vCard, sent.get(0).getBody());
        assertEquals("https://img.marketplace.example/table.jpg", sent.get(1).getBody());
        // "ads": a seeker's id; the number after "-" is the app version (9.5) times 100
        assertTrue(sent.get(1).getPacketID(), sent.get(1).getPacketID().startsWith("adsoii-950_"));

        // once connected, the next message goes alone
        session.connected = true;
        session.sendVCard = true;
        screen.messageHelper.sendText("Is it still there?");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, chatMessages().size());
        assertEquals("Is it still there?", chatMessages().get(2).getBody());
    }

    @Test
    public void aRemoteVoiceMessageIsFetchedToTheDeviceAndAMissingOneIsRefused() throws Exception
    {
        OneToOneChatHeadScreen screen = open();
        LocalTestServer server = new LocalTestServer(context);
        server.reply("/chat/audio/note.aac", "voice-bytes");
        try
        {
            TextView row = new TextView(context);
            row.setTag(server.server.url("/chat/audio/note.aac") + " adsoaa-950_17");
            screen.onPlayAudioClicked(row);
            assertTrue(screen.session.progressDialog.isShowing());
            screen.chatSession.audioDownloadThread.join(5000);
            shadowOf(Looper.getMainLooper()).idle();

            // the row now names the fetched file, so the next tap plays it
            assertFalse(screen.session.progressDialog.isShowing());
            String[] tag = String.valueOf(row.getTag()).split(" ");
            assertEquals("adsoaa-950_17", tag[1]);
            assertEquals(11, new File(tag[0]).length());
        }
        finally
        {
            server.close();
        }

        TextView gone = new TextView(context);
        gone.setTag("/nowhere/voice.aac adsoaa-950_18");
        screen.onPlayAudioClicked(gone);
        assertEquals(context.getString(R.string.audio_cannot_be_played), ShadowToast.getTextOfLatestToast());
    }
}
