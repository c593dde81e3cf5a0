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
import com.lannovel.constant.AppUrls;
import com.lannovel.database.DataProvider;
import com.lannovel.models.MessageModel;
import com.lannovel.old.utils.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.QMessage;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.StringUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.RuntimeEnvironment;

/**
 * XMPP chat: what the chat manager sends over the connection and keeps in the chat store. The first
 * test goes through a real server (prosody, started on loopback by .ci/run); the rules after it use
 * a connection that records the stanzas it is asked to send.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushXmppTest
{
    static final String SELLER = "seller@chat.chatnet.example";

    /** A connection that is up and keeps what it sends. */
    public static class RecordingConnection extends XMPPTCPConnection
    {
        public final List<Packet> sent = new ArrayList<>();
        boolean up = true;

        public RecordingConnection()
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

    /**
     * The app's own connect path against the prosody that .ci/run serves on loopback: the chat
     * domain and the XMPP end are the settings that point it there. The seller is a second client,
     * registered in-band by the test. The JDK's own TLS reads the trust store named here; the
     * Conscrypt that Robolectric installs keeps the first default trust it made in the JVM.
     */
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void theChatConnectsToTheServerOfItsSettingsAndTradesMessagesWithTheSeller() throws Exception
    {
        System.setProperty("javax.net.ssl.trustStore", "target/prosody/truststore.jks");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        String oldEnd = AppUrls.CHAT_DOMAINS.getXMPPEnd();
        String oldDomain = AppUrls.CHAT_DOMAINS.domain;
        String oldEmail = ChatManager.email;
        String run = Long.toString(System.nanoTime(), 36);
        ChatManager.email = "qabuyer" + run + "@marketplace.example";
        SharedPreferenceManager.putString(context, "chat_domain", "localhost");
        AppUrls.CHAT_DOMAINS.setXMPPEnd("localhost");
        manager.chatUtils = new ChatUtils(context);
        manager.connected.set(false);
        // The flag the app sets once the server refused its login: the connect registers the
        // account in-band before logging in.
        ChatUtils.connected = true;
        XMPPTCPConnection seller = new XMPPTCPConnection(new ConnectionConfiguration("localhost"));
        try
        {
            manager.ensureConnected();
            for (int i = 0; i < 300 && !manager.connected.get(); i++)
            {
                Thread.sleep(100);
            }
            assertTrue(manager.connected.get());
            assertTrue(manager.chatUtils.connection.isSecureConnection());
            assertTrue(manager.chatUtils.connection.isAuthenticated());

            seller.connect();
            AccountManager.getInstance(seller).createAccount("seller" + run, "secret");
            seller.login("seller" + run, "secret", "shop");
            String sellerJid = "seller" + run + "@localhost";
            PacketCollector sellerInbox = seller.createPacketCollector(new PacketTypeFilter(org.jivesoftware.smack.packet.Message.class));

            MessageModel message = outgoing("Is it still available?");
            message.to = sellerJid;
            manager.sendMessage(message, true);
            org.jivesoftware.smack.packet.Message received = (org.jivesoftware.smack.packet.Message) sellerInbox.nextResult(10000);
            assertEquals("Is it still available?", received.getBody());
            assertEquals("101", QMessage.adIdOf(received));
            assertEquals(manager.getOwnerJid(), StringUtils.parseBareAddress(received.getFrom()));

            QMessage answer = new QMessage();
            answer.setTo(received.getFrom());
            answer.setType(QMessage.Type.chat);
            answer.setBody("Yes, it is");
            answer.setAdId("101");
            // the seller's app names its packets as the app does (Smack's own random id would give a random media type)
            answer.setPacketID(ChatActivity.newPacketId(ChatUtils.MediaType.TEXT, false));
            seller.sendPacket(answer);
            long conversation = ChatUtils.findConversationId(context, "101", sellerJid);
            Cursor stored = null;
            for (int i = 0; i < 100; i++)
            {
                stored = context.getContentResolver().query(DataProvider.MESSAGES_URI, new String[]{"content", "from_me"},
                        "conversation_id=? AND from_me=0", new String[]{Long.toString(conversation)}, null);
                if (stored.moveToFirst())
                {
                    break;
                }
                stored.close();
                Thread.sleep(100);
            }
            assertEquals("Yes, it is", stored.getString(0));
            stored.close();
        }
        finally
        {
            manager.cancelTimer();
            if (manager.chatUtils.connection != null && manager.chatUtils.connection.isConnected())
            {
                manager.chatUtils.connection.disconnect();
            }
            if (seller.isConnected())
            {
                seller.disconnect();
            }
            AppUrls.CHAT_DOMAINS.setXMPPEnd(oldEnd);
            AppUrls.CHAT_DOMAINS.domain = oldDomain;
            ChatManager.email = oldEmail;
            ChatUtils.connected = false;
            LannovelApplication.XMPP_STATUS = LannovelApplication.STATUS.BROKEN;
        }
    }

    @Test
    public void theHistoryOfAConversationWithASentMessageIsAskedFor() throws Exception
    {
        com.lannovel.testsupport.LocalTestServer server = new com.lannovel.testsupport.LocalTestServer(context);
        try
        {
            MessageModel message = outgoing("Hello");
            manager.sendMessage(message, true);
            manager.fetchHistory(message.time + 1);
            assertEquals(SELLER, server.take("/history/ownerbuddy").getRequestUrl().queryParameter("buddy"));
        }
        finally
        {
            server.close();
        }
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
