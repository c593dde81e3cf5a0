package com.lannovel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.chat.chathead.ChatHeadServiceNew;
import com.lannovel.chat.chathead.OneToOneChatHeadScreen;
import com.lannovel.database.DatabaseHandler;
import com.lannovel.models.ChatAdModel;
import com.lannovel.models.ChatModel;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.QMessage;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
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
 * Rules of the chat head's helpers: what MessageHelper puts on the chat connection (an owed vCard
 * first, packet ids that carry the media type and the app version), and how RecordingUtils treats
 * a tapped voice message (a remote one is fetched to the device, a missing file is refused).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushChatHelperTest
{
    private static final String SELLER = "seller@chat.chatnet.example";

    /** A chat connection that is up and keeps the stanzas it is asked to send. */
    static class RecordingConnection extends XMPPTCPConnection
    {
        final List<Packet> sent = new ArrayList<>();

        RecordingConnection()
        {
            super(new ConnectionConfiguration("localhost", 5222));
        }

        @Override
        public boolean isConnected()
        {
            return true;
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
    private ServiceController<ChatHeadServiceNew> controller;
    private long conversationId;

    @Before
    public void setUp() throws Exception
    {
        // one database helper per process, a new data folder per test: start from an empty store
        Field field = DatabaseHandler.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        DatabaseHandler handler = (DatabaseHandler) field.get(null);
        if (handler != null)
        {
            handler.close();
            field.set(null, null);
        }
        LannovelApplication.activeConversationId = -1;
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
        ad.adId = 202;
        ad.title = "Study table";
        ad.price = "3500";
        ad.is_seeker = true;
        ChatUtils.insertAd(context, ad);
        ChatModel conversation = new ChatModel("202", SELLER);
        conversation.vCard = new ChatUtils.VCardModel("Meera", "meera@marketplace.example", "9812345678").toString();
        conversation.is_seeker = true;
        conversation.is_online = true;
        conversation.time = 1000;
        conversationId = ChatUtils.insertConversation(context, conversation);
    }

    @After
    public void tearDown()
    {
        if (controller != null)
        {
            controller.destroy();
        }
        ChatManager.instance = null;
        manager.handlerThread.quit();
        manager.executor.shutdownNow();
        LannovelApplication.activeConversationId = -1;
    }

    /** The conversation opened as a chat push opens it, once its rows are loaded. */
    private OneToOneChatHeadScreen open() throws InterruptedException
    {
        Bundle details = new Bundle();
        details.putString("jid", SELLER);
        details.putString("ad_id", "202");
        details.putLong("conv_id", conversationId);
        Intent intent = new Intent(context, ChatHeadServiceNew.class).putExtra("details", details);
        controller = Robolectric.buildService(ChatHeadServiceNew.class, intent).create().startCommand(0, 1);
        OneToOneChatHeadScreen screen = controller.get().screen;
        for (int i = 0; i < 250 && (screen.chatSession.chatModel == null || screen.chatSession.adModel == null); i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return screen;
    }

    private List<QMessage> sentMessages()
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

    @Test
    public void anOwedVCardGoesAheadOfAMessageWhoseIdNamesItsTypeAndVersion() throws Exception
    {
        OneToOneChatHeadScreen screen = open();
        ChatSession session = screen.chatSession;
        // the vCard is owed while the chat has no identity of its own on the connection
        session.sendVCard = true;
        session.connected = false;

        screen.messageHelper.sendImage("https://img.marketplace.example/table.jpg");
        shadowOf(Looper.getMainLooper()).idle();

        List<QMessage> sent = sentMessages();
        assertEquals(2, sent.size());
        assertEquals("vcard", sent.get(0).getPacketID());
        assertEquals(session.vCard, sent.get(0).getBody());
        String imageId = sent.get(1).getPacketID();
        assertEquals("https://img.marketplace.example/table.jpg", sent.get(1).getBody());
        assertEquals(SELLER, sent.get(1).getTo());
        assertEquals(ChatUtils.MediaType.IMAGE, ChatUtils.getMediaType(imageId));
        // "ads": a seeker's id; the number after "-" is the app version (9.5) times 100
        assertTrue(imageId, imageId.startsWith("adsoii-950_"));
        assertTrue(ChatUtils.isPacketIdValid(imageId));

        // once connected, the next message goes alone
        session.connected = true;
        session.sendVCard = true;
        screen.messageHelper.sendText("Is it still there?");
        shadowOf(Looper.getMainLooper()).idle();
        sent = sentMessages();
        assertEquals(3, sent.size());
        assertEquals("Is it still there?", sent.get(2).getBody());
        assertEquals(ChatUtils.MediaType.TEXT, ChatUtils.getMediaType(sent.get(2).getPacketID()));
    }

    @Test
    public void aRemoteVoiceMessageIsFetchedToTheDeviceAndAMissingOneIsRefused() throws Exception
    {
        OneToOneChatHeadScreen screen = open();
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("voice-bytes"));
        server.start();
        try
        {
            String url = server.url("/chat/audio/note.aac").toString();
            TextView row = new TextView(context);
            row.setTag(url + " adsoaa-950_17");

            screen.recordingUtils.handleAudioTagClick(row);
            assertTrue(screen.session.progressDialog.isShowing());
            assertEquals(context.getString(R.string.wait_audio_loading), screen.session.progressText.getText().toString());
            screen.chatSession.audioDownloadThread.join(5000);
            shadowOf(Looper.getMainLooper()).idle();

            assertFalse(screen.session.progressDialog.isShowing());
            String[] tag = String.valueOf(row.getTag()).split(" ");
            assertNotEquals(url, tag[0]);
            assertEquals("adsoaa-950_17", tag[1]);
            File local = new File(tag[0]);
            assertTrue(local.exists());
            assertEquals(11, local.length());
            assertEquals(1, server.getRequestCount());
        }
        finally
        {
            server.shutdown();
        }

        TextView gone = new TextView(context);
        gone.setTag("/nowhere/voice.aac adsoaa-950_18");
        screen.recordingUtils.handleAudioTagClick(gone);
        assertEquals(context.getString(R.string.audio_cannot_be_played), ShadowToast.getTextOfLatestToast());
    }
}
