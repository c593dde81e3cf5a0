package com.lannovel.chatpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;

import com.lannovel.LannovelApplication;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.MessageListener;
import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.database.DataProvider;
import com.lannovel.models.MessageModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.QMessage;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * XMPP chat: what the chat manager sends over the connection and keeps in the chat store. No chat
 * server can be had, so the connection is one that records the stanzas it is asked to send.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushXmppTest
{
    static final String SELLER = "seller@chat.chatnet.example";

    /** A connection that is up and keeps what it sends. */
    static class RecordingConnection extends XMPPTCPConnection
    {
        final List<Packet> sent = new ArrayList<>();
        boolean up = true;

        RecordingConnection()
        {
            super(new ConnectionConfiguration("localhost", 5222));
        }

        @Override
        public boolean isConnected()
        {
            return up;
        }

        @Override
        public String getUser()
        {
            return "buyer@chat.chatnet.example/a950";
        }

        @Override
        protected void sendPacketInternal(Packet packet)
        {
            sent.add(packet);
        }
    }

    private Context context;
    private ChatManager manager;
    private RecordingConnection connection;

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
    }

    @After
    public void tearDown()
    {
        ChatManager.instance = null;
        manager.handlerThread.quit();
        manager.executor.shutdownNow();
    }

    private MessageModel outgoing(String text)
    {
        MessageModel message = new MessageModel();
        message.from = "me";
        message.from_me = true;
        message.to = SELLER;
        message.adId = "101";
        message.body = text;
        message.packetId = ChatActivity.newPacketId(ChatUtils.MediaType.TEXT, true);
        message.time = System.currentTimeMillis();
        return message;
    }

    @Test
    public void sendingAMessageSendsTheStanzaAndKeepsItInTheConversation()
    {
        MessageModel message = outgoing("Is it still available?");
        manager.sendMessage(message, true);

        assertEquals(1, connection.sent.size());
        QMessage stanza = (QMessage) connection.sent.get(0);
        assertEquals(SELLER, stanza.getTo());
        assertEquals("Is it still available?", stanza.getBody());
        assertEquals("101", stanza.getAdId());
        assertEquals(QMessage.Type.chat, stanza.getType());
        String xml = stanza.toXML().toString();
        assertTrue(xml, xml.contains("<body>Is it still available?</body>") && xml.contains("<adId>101</adId>"));

        long conversation = ChatUtils.findConversationId(context, "101", SELLER);
        assertNotEquals(-1, conversation);
        Cursor stored = context.getContentResolver().query(DataProvider.MESSAGES_URI, new String[]{"content", "from_me", "to_send"},
                "conversation_id=?", new String[]{Long.toString(conversation)}, null);
        assertTrue(stored.moveToFirst());
        assertEquals("Is it still available?", stored.getString(0));
        assertEquals(1, stored.getInt(1));
        assertEquals(5, stored.getInt(2));
        stored.close();
    }

    @Test
    public void aMessageWrittenWhileOfflineIsKeptAsSending()
    {
        manager.connected.set(false);
        MessageModel message = outgoing("Hello");
        manager.sendMessage(message, true);

        assertTrue(connection.sent.isEmpty());
        MessageModel stored = ChatUtils.loadMessageById(context, message._id, true);
        assertEquals("Hello", stored.body);
    }

    @Test
    public void theChatScreensMessengerSendsTheirMessages()
    {
        Bundle data = new Bundle();
        data.putString("to", SELLER);
        data.putString("text", "Can you share more photos?");
        data.putString("ad_id", "101");
        data.putString("type", "chat");
        data.putString("packet_id", ChatActivity.newPacketId(ChatUtils.MediaType.TEXT, true));
        Message message = Message.obtain();
        message.what = 1;
        message.setData(data);
        new com.lannovel.chat.ScrollChangeListener(manager).handleMessage(message);

        assertEquals(1, connection.sent.size());
        assertEquals("Can you share more photos?", ((QMessage) connection.sent.get(0)).getBody());
    }

    @Test
    public void aReceivedMessageIsStoredAsUnreadAndAnsweredWithSeenWhenItsChatIsOpen()
    {
        QMessage incoming = new QMessage();
        incoming.setFrom(SELLER + "/a950");
        incoming.setTo("buyer@chat.chatnet.example");
        incoming.setBody("Yes, it is");
        incoming.setAdId("101");
        incoming.setPacketID(ChatActivity.newPacketId(ChatUtils.MediaType.TEXT, false));
        new MessageListener(manager).processPacket(incoming);

        long conversation = ChatUtils.findConversationId(context, "101", SELLER);
        assertNotEquals(-1, conversation);
        assertEquals(1, ChatUtils.loadConversation(conversation, context, null, null).no_unread);
        assertTrue(connection.sent.isEmpty());

        LannovelApplication.activeConversationId = conversation;
        try
        {
            QMessage second = new QMessage();
            second.setFrom(SELLER);
            second.setBody("Come and see it");
            second.setAdId("101");
            second.setPacketID(ChatActivity.newPacketId(ChatUtils.MediaType.TEXT, false));
            new MessageListener(manager).processPacket(second);
        }
        finally
        {
            LannovelApplication.activeConversationId = -1;
        }
        assertEquals(1, connection.sent.size());
        assertEquals(QMessage.Type.seen, ((QMessage) connection.sent.get(0)).getType());
    }
}
