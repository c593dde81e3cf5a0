/*
 * Runs a sticky Android service that keeps a single XMPP chat connection alive and is driven only
 * by intents: static helpers wrap an action into startService, and handleIntent dispatches it on
 * the main thread. Connecting is handed to a LannovelConnectionHelper thread, which reports back
 * through the listener callbacks; created() installs the packet filter and listener, and
 * authenticated() sends presence and broadcasts CONNECTED locally. Incoming chat messages are
 * stored and answered with seen and recv acknowledgements, while incoming acknowledgements update
 * stored outgoing messages. A partial wake lock is held from createConnection until authentication
 * or quit, and the idle handler brackets work with hold and release.
 */
package com.lannovel.chats;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Process;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.lannovel.LannovelApplication;
import com.lannovel.database.DataProvider;
import com.lannovel.models.ChatModel;
import com.lannovel.models.MessageModel;
import com.lannovel.utils.ChatUtils;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.QMessage;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;

public class LannovelChatService extends Service implements LannovelConnectionHelperListener {
    public static final String TAG = "LannovelChat";
    protected static final boolean DEBUG = true;
    /* 5 minutes */
    public static final int MIN_WAKEUP_TIME = 1000 * 60 * 5;
    /* 15 minutes */
    public static final int DEFAULT_WAKEUP_TIME = 1000 * 60 * 15;
    /**
     * 5222 is the standard XMPP client port; createConnection passes both defaults to the helper.
     */
    protected static final String DEF_SERVER_HOST = "chat.example";
    protected static final int DEF_PORT = 5222;
    /**
     * Read by the helper thread: when true, connectOnce registers an account instead of logging
     * in, and register() clears it once the account is created.
     */
    static boolean bRegister=false;
    /**
     * Non-null only while a connect attempt is running; createConnection treats a non-null helper
     * or connection as "already connecting" and does nothing.
     */
    LannovelConnectionHelper _oHelper;
    /**
     * Assigned from the helper thread in created(); sendPacket silently skips sending while it is
     * null.
     */
    LannovelConnection _oConnection;
    Handler _oHandler;
    ChatUtils.JID _jidSelf;
    /**
     * Runs on its own background looper; quit(false) shuts it down and sets this to null.
     */
    IdleConnectionHandler _oIdleHandler;
    private PowerManager.WakeLock _oWakeLock;
    LocalBroadcastManager _oLocalBroadcastManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "LannovelChatService starting - " + intent);
        handleIntent(intent);
        // START_STICKY lets the system recreate the service after it is killed, delivering a null
        // intent that handleIntent treats as a crash restart.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        _oWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).
                newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
        // Not reference counted, so one release() drops the lock however many times
        // createConnection acquired it.
        _oWakeLock.setReferenceCounted(false);
        _oLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The idle handler gets its own low-priority looper so its work stays off the main thread.
        HandlerThread thread = new HandlerThread("IdleThread", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        _oIdleHandler = new IdleConnectionHandler(this, thread.getLooper());
        _oHandler = new Handler();
        _jidSelf = new ChatUtils.JID();
        _jidSelf.setUsername(ChatUtils.getUserName(getApplicationContext()));
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "destroying LannovelChatService");
        // Passing false also stops the idle thread, unlike the restart path.
        quit(false);
    }

    void sendPacket(Packet p) {
        sendPacket(p, true);
    }

    /**
     * With no connection the packet is silently dropped; a NotConnectedException is only logged,
     * so callers cannot tell the packet was lost and nothing retries it.
     */
    void sendPacket(Packet p, boolean bumpIdle) {
        if (bumpIdle) _oIdleHandler.reset();
        if (_oConnection != null) {
            try {
                _oConnection.sendPacket(p);
            } catch (SmackException.NotConnectedException e) {
                Log.v(TAG, "not connected. Dropping packet " + p);
            }
        }
    }

    /**
     * Synchronized with createConnection so the null checks and field resets cannot interleave. On
     * a restart the idle handler is kept and reset to the application's reference counter, so
     * holds taken through the static hold() survive the restart.
     */
    private synchronized void quit(boolean restarting) {
        if (!restarting) {
            _oIdleHandler.quit();
            _oIdleHandler = null;
        } else {
            int ref = ((LannovelApplication) getApplicationContext()).getReferenceCounter();
            _oIdleHandler.reset(ref);
        }
        // Listeners are detached first so the teardown below cannot call back into
        // connectionClosedOnError and start a reconnect.
        if (_oHelper != null) _oHelper.setListener(null);
        if (_oConnection != null) _oConnection.removeConnectionListener(this);
        if (_oHelper != null) {
            // Shutdown and disconnect each run on their own thread so the caller, often the main
            // thread, does not wait on network I/O.
            new AbortThread(_oHelper).start();
            _oHelper = null;
        }
        if (_oConnection != null) {
            new DisconnectThread(_oConnection).start();
            _oConnection = null;
        }
        _oWakeLock.release();
    }

    /**
     * In offline mode stopSelf is requested but this intent is still handled, with bConnectAllowed
     * false so no connection is created. An intent with no action, as sent by start(), falls into
     * the final else, so bServerDirty is set and a connection is created if the network is up.
     */
    private void handleIntent(Intent intent) {
        boolean isOffline = ChatUtils.isOfflineMode(LannovelChatService.this);
        if (isOffline) stopSelf();
        if (intent != null) {
            String action = intent.getAction();
            boolean bConnectAllowed = ChatUtils.isNetworkConnectionAvailable(this) && !isOffline;
            boolean isConnected = _oConnection != null && _oConnection.isAuthenticated();
            boolean bServerDirty = false;

            // PACKET and PRESENCE are listed so they do nothing and, unlike unknown actions, do
            // not trigger a connection.
            if ("com.lannovel.action.PACKET".equals(action)) {
                ;
            } else if ("com.lannovel.action.HOLD".equals(action)) {
                _oIdleHandler.hold();
                bServerDirty = true;
            } else if ("com.lannovel.action.RELEASE".equals(action)) {
                _oIdleHandler.release();
            } else if ("com.lannovel.action.CONNECTED".equals(action)) {
                // Only answered when authenticated; otherwise the caller gets the broadcast later
                // from authenticated().
                if (isConnected) broadcast("com.lannovel.action.CONNECTED");
            } else if ("com.lannovel.action.RESTART".equals(action)) {
                // quit(true) nulls both fields, so the createConnection below starts a fresh
                // helper.
                quit(true);
                bServerDirty = true;
            } else if ("com.lannovel.action.PRESENCE".equals(action)) {
                ;
            } else if ("com.lannovel.action.RETRY".equals(action)) {
                if (isConnected) syncMe();
            } else if ("com.lannovel.action.MESSAGE".equals(action)) {
                // The message is still stored when it cannot be sent; its to_send flag marks it
                // pending.
                boolean bSend = bConnectAllowed && isConnected;
                sendMessage(intent.getExtras(), bSend);
            } else {
                bServerDirty = true;
            }
            // No-op when a connection or helper already exists.
            if (bConnectAllowed && bServerDirty) createConnection();
        } else {
            Log.v(TAG, "restarting after service crash");
            // Re-enters through start(), which applies the offline and network checks before
            // re-sending an actionless intent.
            start(getApplicationContext());
        }
    }

    /**
     * Extras keys: "text", "ad_id", "to" and "packet_id"; a null bundle is only logged.
     */
    private void sendMessage(Bundle extras, boolean bSend) {
        if (extras == null) {
            Log.d(TAG, "Chat service received null message");
        } else {
            String body = extras.getString("text");
            String adId = extras.getString("ad_id");
            String remoteJid = extras.getString("to");
            String packetId = extras.getString("packet_id", null);
            _oIdleHandler.hold();
            boolean insertDb = false;
            // For example, packet_id "typing" is sent but not stored, and a null packet_id is
            // neither stored nor given an explicit packet id when sent.
            if (packetId != null && !packetId.equalsIgnoreCase("typing"))
                insertDb = true;  //Messages without a packet id and typing notifications are not stored.

            if (insertDb) {
                MessageModel msg = new MessageModel();
                msg.body = body;
                msg.to = remoteJid;
                msg.from = "me";
                msg.adId = adId;
                msg.packetId = packetId == null ? "" : packetId;
                msg.from_me = true;
                // 1 marks the message pending; a "sent" acknowledgement in acknowledgeMessage
                // resets it to 0 and replaces time with the server's stime.
                msg.to_send = 1;
                msg.is_read = true;
                msg.time = System.currentTimeMillis();
                ChatServiceHelper.insertOutgoingChat(this, msg, _jidSelf);
            }
            if (bSend) {
                Message message = new Message();
                message.setType(Message.Type.chat);
                message.setBody(body);
                QMessage.putValue(message, "adId", adId);
                QMessage.putValue(message, "stime", "0");
                message.setTo(remoteJid);
                // The packet id lets acknowledgements carrying it be matched back to this stored
                // row through getMessageId.
                if (packetId != null) message.setPacketID(packetId);
                sendPacket(message);
                _oIdleHandler.release();
            }
        }
    }


    private static Intent getStartIntent(Context ctx)
    {
        Intent intent = new Intent(ctx, LannovelChatService.class);
        return intent;
    }

    /**
     * Starts only when not offline and the network is available; the intent carries no action.
     */
    public static void start(Context ctx) {
        if (ChatUtils.isOfflineMode(ctx))
            Log.d(TAG, "offline mode enable - abort service start");
        else if (ChatUtils.isNetworkConnectionAvailable(ctx)) {
            Log.d(TAG, "starting message center");
            Intent intent = getStartIntent(ctx);
            ctx.startService(intent);
        } else
            Log.d(TAG, "network not available or background data disabled - abort service start");
    }

    public static void stop(Context ctx) {
        if (DEBUG) Log.d(TAG, "shutting down chat service");
        ctx.stopService(new Intent(ctx, LannovelChatService.class));
    }

    public static void restart(Context ctx) {
        if (DEBUG) Log.d(TAG, "restarting chat service");
        Intent i = new Intent(ctx, LannovelChatService.class);
        i.setAction("com.lannovel.action.RESTART");
        ctx.startService(i);
    }

    /**
     * The application counter is bumped before the intent so quit(true) can restore the hold count
     * into a fresh idle handler.
     */
    public static void hold(Context ctx) {
        ((LannovelApplication) ctx.getApplicationContext()).hold();
        Intent i = new Intent(ctx, LannovelChatService.class);
        i.setAction("com.lannovel.action.HOLD");
        ctx.startService(i);
    }

    public static void requestConnectionStatus(Context ctx) {
        Intent i = new Intent(ctx, LannovelChatService.class);
        i.setAction("com.lannovel.action.CONNECTED");
        ctx.startService(i);
    }

    public static void sendTextMessage(Context ctx, Bundle extras) {
        Intent i = new Intent(ctx, LannovelChatService.class);
        i.setAction("com.lannovel.action.MESSAGE");
        i.putExtras(extras);
        ctx.startService(i);
    }

    public static void release(Context ctx) {
        ((LannovelApplication) ctx.getApplicationContext()).release();
        Intent i = new Intent(ctx, LannovelChatService.class);
        i.setAction("com.lannovel.action.RELEASE");
        ctx.startService(i);
    }

    /**
     * The wake lock taken here is released in authenticated() or quit(). The helper is built with
     * bLimited false, so it aborts if both username and password are missing.
     */
    private synchronized void createConnection() {
        if (_oConnection == null && _oHelper == null) {
            _oConnection = null;
            _oWakeLock.acquire();
            _oHelper = new LannovelConnectionHelper(LannovelChatService.this.getApplicationContext(),
                    false, DEF_SERVER_HOST, DEF_PORT);
            _oHelper.setListener(this);
            _oHelper.start();
        }
    }

    private void broadcast(String action) {
        broadcast(action, null, null);
    }

    /**
     * LocalBroadcastManager delivers only to receivers inside this app's process.
     */
    private void broadcast(String action, String extra, String extraValue) {
        Intent i = new Intent(action);
        if (extra != null) i.putExtra(extra, extraValue);
        _oLocalBroadcastManager.sendBroadcast(i);
    }

    /**
     * Best-effort teardown: exceptions from shutdown are swallowed.
     */
    private static final class AbortThread extends Thread {
        private final LannovelConnectionHelper mHelper;

        public AbortThread(LannovelConnectionHelper helper) {
            mHelper = helper;
        }

        @Override
        public void run() {
            try {
                mHelper.shutdown();
            } catch (Exception e) {
            }
        }
    }

    private static final class DisconnectThread extends Thread {
        private final LannovelConnection mConn;

        public DisconnectThread(LannovelConnection conn) {
            mConn = conn;
        }

        @Override
        public void run() {
            try {
                mConn.disconnect();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The cast to Message relies on LannovelPacketFilter admitting only Message packets. The
     * result type is checked first, so an acknowledgement of chat type goes to acknowledgeMessage,
     * not processIncomingMessage.
     */
    private static class LannovelPacketListener implements PacketListener {
        final LannovelChatService service;

        public LannovelPacketListener(LannovelChatService ser) {
            service = ser;
        }

        @Override
        public void processPacket(Packet packet) {
            Message message = (Message) packet;
            Message.Type messageType = ((Message) packet).getType();
            if (QMessage.typeOf(message) == QMessage.Type.result) {
                service.acknowledgeMessage(message);
            } else if (messageType == Message.Type.chat) {
                service.processIncomingMessage(message);
            }
        }
    }


    @Override
    public void connected(XMPPConnection connection) {
    }

    @Override
    public void authenticated(XMPPConnection connection) {
        Log.v(TAG, "authenticated!");
        sendPresence();
        syncMe();
        _oHelper = null;
        broadcast("com.lannovel.action.CONNECTED");
        _oWakeLock.release();
    }

    private void syncMe() {
    }

    private void sendPresence() {
        Presence p = new Presence(Presence.Type.available);
        sendPacket(p);
    }

    @Override
    public void connectionClosed() {
        Log.v(TAG, "connection closed");
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        Log.w(TAG, "connection closed with error", e);
        quit(true);
        createConnection();
    }

    @Override
    public void reconnectingIn(int seconds) {
        Log.v(TAG, "reconnecting in " + seconds + " seconds");
    }

    @Override
    public void reconnectionSuccessful() {
    }

    @Override
    public void reconnectionFailed(Exception e) {
        Log.w(TAG, "reconnection failed", e);
    }

    @Override
    public void created(XMPPConnection connection) {
        Log.v(TAG, "connection created.");
        _oConnection = (LannovelConnection) connection;
        _oConnection.getRoster().setSubscriptionMode(Roster.SubscriptionMode.manual);
        _oConnection.addPacketListener(new LannovelPacketListener(this), new LannovelPacketFilter());
    }

    @Override
    public void aborted(Exception e) {
    }

    @Override
    public void authenticationFailed() {
    }
    /**
     * Accepts Message packets of chat type or QMessage result type.
     */
    private class LannovelPacketFilter implements PacketFilter {
        @Override
        public boolean accept(Packet packet) {
            boolean result = false;
            if (packet instanceof Message) {
                Message.Type messageType = ((Message) packet).getType();
                if (QMessage.typeOf(packet) == QMessage.Type.result || messageType == Message.Type.chat) {
                    result = true;
                }
            }
            return result;
        }
    }

    /**
     * Process an incoming message.
     */
    public synchronized void processIncomingMessage(Message message) {
        if (DEBUG) Log.d(TAG, "Message received : " + message.toString());
        _oIdleHandler.hold();
        // Packets whose bare sender address matches our own JID are dropped as reflected copies of
        // our own messages.
        if (_jidSelf.equals(StringUtils.parseBareAddress(message.getFrom()))) {
            Log.e(TAG, "Packet Reflected");
        } else {
            if (message.getPacketID().equalsIgnoreCase("presence"))
            {
                if (message.getBody().equalsIgnoreCase("off"))
                {
                    markOffline(StringUtils.parseBareAddress(message.getFrom()));
                }
            } else if (message.getPacketID().equalsIgnoreCase("typing"))
            {
                if(com.lannovel.ui.ChatActivity.typingStatusListener != null)
                    com.lannovel.ui.ChatActivity.typingStatusListener.onTypeStatusReceive(new MessageModel(message));
            } else {
                MessageModel msg = new MessageModel(message);
                msg.to_send = 0;
                msg.from_me = false;
                msg.to = "me";
                ChatServiceHelper.insertIncomingChat(getApplicationContext(), msg, _jidSelf);
                // The recv ack goes last because sendRecvdAck rewrites this same Message in place,
                // after the model has already been built from it.
                sendSeenAck(msg);
                sendRecvdAck(message);
            }
            _oIdleHandler.release();
        }
    }

    /**
     * Process an acknowledgement message.
     * Used for both sent and received packets.
     * @param message The received ack packet.
     */
    public synchronized void acknowledgeMessage(Message message) {
        String ack = message.getBody();
        MessageModel msg = new MessageModel(message, _jidSelf);
        String rJid;
        if (msg.from_me)
            rJid = msg.to;
        else
            rJid = msg.from;

        //populate convId and msg_id as it was not filled in above code
        msg.body = null;
        msg.convId = ChatUtils.getConversation(this, msg.adId, rJid);
        msg._id = ChatUtils.getMessageId(this, msg.packetId, msg.convId);
        // -1 means no stored message has that packet id in the conversation.
        if (msg._id == -1) Log.e(TAG, "Invalid ack");
        else {
            // "sent" clears the pending flag and stores the server time; "recv" changes nothing;
            // "seen" moves the conversation's last_seen to this message without updating the
            // message; any other body still reaches updateMessage.
            if (ack.compareTo("sent") == 0) {
                msg.to_send = 0;
                msg.time = QMessage.stimeOf(message);
            } else if (ack.compareTo("recv") == 0) {
                return;
            } else if (ack.compareTo("seen") == 0) {
                //update msg_id in conversation table as last seen
                {
                    ChatModel chat = new ChatModel(msg.convId);
                    chat.last_seen = msg._id;
                    ChatUtils.updateConversation(this, chat);
                    ChatUtils.updateLastSeen(this, chat);
                }
                return;
            }
            ChatUtils.updateMessage(this, msg);
        }
    }

    /**
     * Sent only when ChatUtils.toSendAck accepts the packet id. The stored row is then updated
     * with to_send 3 and is_read true, unless its _id is -1.
     */
    public void sendSeenAck(MessageModel msg) {
        if (ChatUtils.toSendAck(msg.packetId))
        {
            Message message = msg.getMessage();
            message.removeBody("");
            message.setBody("seen");
            QMessage.putValue(message, "t", QMessage.Type.result.name());
            message.setFrom(_oConnection.getUser());
            sendPacket(message);
            if (msg._id != -1) {
                msg.to_send = 3;
                msg.body = "";
                msg.is_read = true;
                msg.time = -1;  //remove the time received
                ChatUtils.updateMessage(this, msg);
            }

        }
    }

    /**
     * Turns the received packet around in place: addressed back to the sender's bare address, body
     * "recv", tagged as a result so the peer's filter routes it to acknowledgeMessage; the packet
     * id is kept so the peer can match it.
     */
    public void sendRecvdAck(Message message) {
        if (ChatUtils.toSendAck(message.getPacketID())) {
            message.removeBody("");
            message.setBody("recv");
            message.setTo(StringUtils.parseBareAddress(message.getFrom()));
            message.setFrom(_oConnection.getUser());
            QMessage.putValue(message, "t", QMessage.Type.result.name());
            sendPacket(message);
        }
    }

    /**
     * Sets is_online to 0 on every chat row whose remote_jid equals the given bare address.
     */
    public void markOffline(String from)
    {
        ContentValues val = new ContentValues(1);
        val.put("is_online", 0);
        getContentResolver().update(DataProvider.URI_CHATS,val, "remote_jid=?", new String[]{from} );
    }
}
