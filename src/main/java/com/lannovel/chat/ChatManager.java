/*
 * Runs the app's XMPP chat session as a process-wide singleton and stores chat traffic locally.
 * getInstance builds the object, derives the device emails, then has initialize create the
 * executor and ChatUtils, start a Connector, post a 30-second task and register a connectivity
 * receiver. Connector logs in a Smack XMPPTCPConnection on a background thread, attaches packet
 * listeners and calls onConnected. onConnected replays queued packets and asks the server for
 * history, presence and the block list. Messages flow through sendMessage, saveMessage and
 * handleIncomingMessage into the content provider via ChatUtils, and may raise a notification. The
 * connected and closed flags, chatUtils, pendingMessages and the static handler are shared between
 * UI callers, the executor and the connector thread.
 */
package com.lannovel.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.authentication.AuthenticationContext;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.LoginListener;
import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.chat.activities.MyChatsActivity;
import com.lannovel.chat.adapter.MyChatsTreeAdapter;
import com.lannovel.chat.chathead.ChatHeadServiceNew;
import com.lannovel.chat.chathead.helper.ChatHeadHelper;
import com.lannovel.chat.model.GetSelectedAdsResponse;
import com.lannovel.constant.AppUrls;
import com.lannovel.database.DataProvider;
import com.lannovel.models.AssistantHistoryModel;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.models.ChatAdModel;
import com.lannovel.models.ChatModel;
import com.lannovel.models.MessageModel;
import com.lannovel.network.VolleyManager;
import com.lannovel.notifications.NotificationsHelper;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.paytmnetwork.MultiPartFileUploadRequest;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import handlers.LooperHandler;
import helpers.MapHelper;
import listeners.SimilarAdClickListener;
import receivers.CityChangeReceiver;
import xmpp.SmackAndroidHelper;

import javax.security.sasl.SaslException;
import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackAndroid;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Block;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.QMessage;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton class through which all UI components access the chat system
 */
public class ChatManager extends LoginListener.Adapter
{
    public interface ChatCreationListener
    {
    }

    public interface TypingStatusListener
    {
    }

    public enum ActionableButtonType
    {
        DEEPLINK(1),//deeplink
        EXTERNAL_URL(2),
        API_URL(3);
        private final int type;

        ActionableButtonType(int type) {
            this.type = type;
        }
        /**
         * Maps a numeric button code to its constant. Any code outside 1 to 3 falls back to
         * DEEPLINK, so get(7) and get(0) both return DEEPLINK; getType gives back the code.
         */
        public static ActionableButtonType get(int type)
        {
            switch (type)
            {
                case 1:
                    return DEEPLINK;
                case 2:
                    return EXTERNAL_URL;
                case 3:
                    return API_URL;
                default:
                    return DEEPLINK;
            }
        }

        public int getType() {
            return type;
        }
    }

    public static String emailAddress;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     * It is assigned only after initialize has finished, and release sets it back to null.
     */
    public static volatile ChatManager instance;
    public Context context;
    public CityChangeReceiver connectivityReceiver;
    public ChatHandlerThread handlerThread;
    public Connector connector;
    public Timer timer;
    /**
     * Stays null when XMPP is disabled at initialize time, so any method that reads
     * chatUtils.connection needs the enabled path to have run first.
     */
    public volatile ChatUtils chatUtils;
    public ExecutorService executor;
    /**
     * Holds packets that failed with NotConnectedException, in send order, so onConnected can
     * replay them. It is created in initialize and is null before that.
     */
    public LinkedList pendingMessages = null;
    /**
     * Becomes true only after the connection reports isConnected, either in Connector or in
     * ensureConnected. disconnect clears it first, and send paths check it before touching the
     * connection.
     */
    public final AtomicBoolean connected = new AtomicBoolean(false);
    /**
     * When true, connect and ensureConnected return at once without starting a Connector.
     */
    public volatile boolean closed = false;
    /**
     * A single TimerTask instance that Connector schedules 45 seconds after an authenticated
     * login. cancelTimer stops it by cancelling its Timer.
     */
    public final KeepAliveTask keepAliveTask = new KeepAliveTask(this);
    /**
     * The no-argument Handler binds to the looper of the thread that constructs ChatManager, and
     * every message sent to this Messenger is handed to ScrollChangeListener.
     */
    public final Messenger messenger = new Messenger(new Handler(new ScrollChangeListener(this)));
    /**
     * The device email that initEmails reads or derives. initialize sends it as "demail" when
     * registering a guest user.
     */
    public static String email;
    /**
     * A jid that takes precedence over the user's own when the chat user is resolved.
     */
    public static String userJid;
    public static String defaultEmail;

    /**
     * Static and bound to handlerThread's looper in the constructor, so each new ChatManager
     * replaces it. release clears it only while timeoutTask is still set.
     */
    public static LooperHandler handler;
    /**
     * The AdViewHolder runnable that initialize posts on handler 30 seconds after startup. release
     * drops it when it removes the handler's callbacks.
     */
    public AdViewHolder timeoutTask;

    /**
     * Static, so pagination listeners outlive a single ChatManager and are shared by whichever
     * instance is current.
     */
    public static final Paginator paginator = new Paginator();

    public static class JIDHistoryExtraParam
    {
        public boolean fromChatHeader;
        public boolean sentConversationsOnly;
    }

    /**
     * Starts a dedicated looper thread and points the static handler at it, so tasks posted to
     * handler run off the main thread. The thread lives until release calls quit.
     */
    public ChatManager()
    {
        handlerThread = new ChatHandlerThread("ChatManagerHandler");
        handlerThread.start();

        handler = new LooperHandler(handlerThread.getLooper(), 2);
    }


    /**
     * Does nothing when no instance exists. release takes the same class lock again, which Java
     * allows because the lock is reentrant, and leaves instance null.
     */
    public static void shutdownInstance()
    {
        synchronized (ChatManager.class)
        {
            if (instance != null)
            {
                instance.release();
            }
        }
    }

    /**
     * Keeps pagination listeners per conversation in lists keyed by a long owner value. All access
     * to the map goes through lock.
     */
    public static class Paginator
    {
        public interface PaginationListener
        {
            enum Status
            {
                Success, Failure, Freeze
            }

            void onStatus(Status status);

            void onPaginationReset();
        }

        public final Object lock = new Object();
        public final HashMap listeners = new HashMap();

        /**
         * Copies the listener list under the lock and calls onStatus outside it, so a listener can
         * add or remove listeners during the callback without a ConcurrentModificationException.
         * The long key is boxed, and equal values find the same list. The dir argument is not
         * read.
         */
        public final void notifyListeners(long ownerJid, PaginationListener.Status status, int dir)
        {
            ArrayList l;
            synchronized (lock)
            {
                ArrayList current = (ArrayList) listeners.get(ownerJid);
                l = current == null ? null : new ArrayList(current);
            }
            if (l != null)
            {
                for (Object o : l)
                {
                    PaginationListener listener = (PaginationListener) o;
                    listener.onStatus(status);
                }
            }
        }

        /**
         * Creates the list on the first add for a key. Adding the same listener twice stores it
         * twice, and it is then notified twice.
         */
        public final void addListener(PaginationListener listener, long ownerJid)
        {
            synchronized (lock)
            {
                ArrayList l = (ArrayList) listeners.get(ownerJid);
                if (l == null)
                {
                    l = new ArrayList();
                    listeners.put(ownerJid, l);
                }

                l.add(listener);
            }
        }

        /**
         * Removes one occurrence of the listener. An emptied list stays in the map under its key.
         */
        public final void removeListener(PaginationListener listener, long ownerJid)
        {
            synchronized (lock)
            {
                ArrayList l = (ArrayList) listeners.get(ownerJid);
                if (l != null)
                {
                    l.remove(listener);
                }
            }
        }
    }


    /**
     * Reads the sixth character of the packet id, index 5, as a decimal digit. "abcde4x" gives 4,
     * which maps to COUNTER_OFFER_MADE. A null or short id, a non-digit (Character.digit returns
     * -1), or a digit of 0 or 7 to 9 all map to IDLE.
     */
    public static ChatUtils.OfferState parseOfferState(MessageModel message)
    {
        String t = message.packetId;
        int offerState = (t == null || t.length() < 6) ? -1 : Character.digit(t.charAt(5), 10);

        switch (offerState)
        {
            case 1:
                return ChatUtils.OfferState.OFFER_MADE;

            case 2:
                return ChatUtils.OfferState.OFFER_EDITED;

            case 3:
                return ChatUtils.OfferState.OFFER_CANCELLED;

            case 4:
                return ChatUtils.OfferState.COUNTER_OFFER_MADE;

            case 5:
                return ChatUtils.OfferState.OFFER_ACCEPTED;

            case 6:
                return ChatUtils.OfferState.PAYMENT_SUCCESSFUL;

            default:
                return ChatUtils.OfferState.IDLE;
        }
    }


    /**
     * Sends an add or delete block entry for the node part of the jid; parseName turns
     * "u@host/res" into "u". A null jid does nothing. When connected is false, or the send throws
     * NotConnectedException, the request is dropped and not queued. A null chatUtils or connection
     * surfaces as a printed NullPointerException.
     */
    public static void setBlocked(ChatManager self, boolean state, String from)
    {
        if (from != null)
        {
            Block blockPacket = new Block();
            blockPacket.type = state ? Block.Type.add : Block.Type.delete;
            blockPacket.user = StringUtils.parseName(from);
            try
            {
                if (self.connected.get())
                {
                    self.chatUtils.connection.sendPacket(blockPacket);
                }
            } catch (SmackException.NotConnectedException e1)
            {
            } catch (NullPointerException e1)
            {
                e1.printStackTrace();
            }
        }
    }

    /**
     * initEmails runs before initialize, so ChatManager.email is already set when initialize
     * builds the guest registration body. Construction happens under the class lock, and only a
     * fully initialized object is assigned to instance.
     */
    public static ChatManager getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (ChatManager.class)
            {
                if (instance == null)
                {
                    ChatManager created = new ChatManager();
                    initEmails(context.getApplicationContext());
                    created.initialize(context);
                    instance = created;
                }
            }
        }

        return instance;
    }

    /**
     * getToken can return null before Firebase has issued a token. In that case nothing is
     * derived, and the stored values are kept even if they are empty.
     */
    public static void initEmails(Context context)
    {
        String token = FirebaseInstanceId.getInstance().getToken();
        if (!TextUtils.isEmpty(token))
        {
            int len = token.length();
        }
        email = SharedPreferenceManager.getString(context, "demail", "");
        defaultEmail = SharedPreferenceManager.getString(context, "default_email", "");

        // Both values are regenerated and stored if either is missing and a token is available.
        // Once both are stored, the token no longer changes them. The result is "qa" + token +
        // the fixed suffix, all lowercased, e.g. token "AbC" gives "qaabc" followed by the suffix.
        if (!TextUtils.isEmpty(token) && (TextUtils.isEmpty(email) || TextUtils.isEmpty(defaultEmail)))
        {
            email = ("qa" + token + "@marketplace.example").toLowerCase();
            defaultEmail = "@marketplace.example".toLowerCase();

            SharedPreferenceManager.putString(context, "demail", email);
            SharedPreferenceManager.putString(context, "default_email", defaultEmail);
        }

    }

    /**
     * Uses extra.timestamp as the pagination key, so listeners must have registered under that
     * same value to receive Success. The same value is then removed from the application's set of
     * conversations being loaded.
     */
    public static void notifyHistoryLoaded(ChatManager manager, ChatApiManager.ExtraInfo extra)
    {

        long ownerJid = extra.timestamp;
        paginator.notifyListeners(ownerJid, Paginator.PaginationListener.Status.Success, 0);

        LannovelApplication.loadingConversations.remove(ownerJid);

    }

    /**
     * Clears the flag before anything else so concurrent sendMessage calls stop using the
     * connection. A running Connector is cancelled with interruption, and DisconnectTask does the
     * actual teardown asynchronously, so this returns before the socket closes.
     */
    public final void disconnect()
    {
        connected.set(false);
        if (connector != null && connector.getStatus() != AsyncTask.Status.FINISHED)
        {
            connector.cancel(true);
        }
        new DisconnectTask(this).execute(new Void[]{null, null, null});
    }

    /**
     * Runs on the Connector's worker thread or on the caller of ensureConnected, and returns
     * unless connected is already true. The order is: the executor task, the history requests, the
     * replay of queued packets, a presence query for every stored conversation jid, and finally a
     * block-list request.
     */
    public final void onConnected()
    {
        if (!connected.get())
        {
            return;
        }

        executor.execute(new HomeBroadcastReceiver(this));
        fetchHistory(System.currentTimeMillis());

        if (chatUtils.connection != null && chatUtils.connection.isConnected())
        {
            if (pendingMessages != null && pendingMessages.size() != 0)
            {
                // The size is read once, so a packet that fails again is appended and waits for
                // the next connect instead of looping. For example, with three queued packets
                // where the second fails, the loop polls three times and the queue ends holding
                // only the second.
                int size = pendingMessages.size();
                QMessage message = null;
                for (int i = 0; i < size; i++)
                {
                    try
                    {
                        message = (QMessage) pendingMessages.poll();
                        chatUtils.connection.sendPacket(message);
                    } catch (SmackException.NotConnectedException e)
                    {
                        e.printStackTrace();
                        pendingMessages.add(message);
                    }
                }
            }
        }

        // Passing null makes fetchJidStatus collect the jids from the conversations table.
        fetchJidStatus(null);

        try
        {
            // A block packet of type get asks the server for the current block list. A
            // NotConnectedException here is only printed.
            Block blockPacket = new Block(0);
            blockPacket.type = Block.Type.get;
            chatUtils.connection.sendPacket(blockPacket);
        } catch (SmackException.NotConnectedException e1)
        {
            e1.printStackTrace();
        }
    }

    /**
     * Tears down and reopens the XMPP session, since connect always disconnects first. It then
     * resets the cached chat-detail keys and queues an OfferViewHolder task with 1, where onLogout
     * passes 0.
     */
    @Override
    public final void onLoginSuccess(AuthenticationContext context)
    {
        connect();
        KeyValue.insertKeyValue(this.context, "is_user_chat_details", "0");
        KeyValue.insertKeyValue(this.context, "user_chat_vcard_details_for_nca", "");
        executor.execute(new OfferViewHolder(this, 1));
    }

    /**
     * Same reconnect and reset as a login, plus clearing the pagination-loaded flag so the chat
     * list pages again from the start.
     */
    @Override
    public final void onLogout()
    {
        connect();
        executor.execute(new OfferViewHolder(this, 0));
        KeyValue.insertKeyValue(this.context, "is_mcr_pagination_loaded", "0");
        KeyValue.insertKeyValue(this.context, "is_user_chat_details", "0");
        KeyValue.insertKeyValue(this.context, "user_chat_vcard_details_for_nca", "");
    }

    /**
     * Requires chatUtils to exist; with XMPP disabled at initialize time this throws
     * NullPointerException.
     */
    public final String getOwnerJid()
    {
        return chatUtils.jid.toString();
    }

    /**
     * Removes the login listener first so no login event can start a new connection during
     * shutdown. Next it stops the looper thread and keep-alive timer, unregisters the receiver,
     * disconnects and shuts down the executor, which still lets queued tasks finish. Clearing
     * instance makes the next getInstance build a fresh manager.
     */
    public final void release()
    {
        synchronized (ChatManager.class)
        {
            AuthenticationManager.INSTANCE.removeLoginListener(this);

            if (handler != null && timeoutTask != null)
            {
                // Passing null removes every pending callback and message on the handler, not only
                // timeoutTask.
                handler.removeCallbacksAndMessages(null);
                handler = null;
                timeoutTask = null;
            }

            if (handlerThread != null)
            {
                handlerThread.quit();
                handlerThread = null;
            }

            cancelTimer();

            if (this.context != null && connectivityReceiver != null)
            {
                this.context.unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }

            disconnect();

            if (executor != null)
            {
                executor.shutdown();
            }

            instance = null;
        }
    }

    /**
     * Builds a comma-separated jid list, either from jsonArray or from the distinct remote_jid
     * values of stored conversations. The HashSet drops duplicates, and its order is unspecified.
     * For example, ["a","b"] becomes "a,b" once the trailing comma is removed. Callers must supply
     * at least one jid: with none, lastIndexOf returns -1 and deleteCharAt throws.
     */
    public final void fetchJidStatus(final JSONArray jsonArray)
    {
        Context context = this.context;
        final JidStatusListener cb = new JidStatusListener(this);
        HashSet set = new HashSet();
        StringBuilder sb = new StringBuilder();
        if (jsonArray == null)
        {
            Cursor cursor = context.getContentResolver().query(DataProvider.CONVERSATIONS_URI, new String[]{"remote_jid", "ad_id"}, null, null, null);

            if (cursor != null)
            {
                // An empty conversations table ends the method here, before any request is built.
                if (!cursor.moveToFirst())
                {
                    cursor.close();
                    return;
                }

                set.add(cursor.getString(0));
                while (cursor.moveToNext())
                {
                    set.add(cursor.getString(0));
                }
                cursor.close();
            }

            for (Object o : set)
            {
                String jid = (String) o;
                sb.append(jid);
                sb.append(",");
            }
        } else
        {
            for (int i = 0; i < jsonArray.length(); i++)
            {
                try
                {
                    sb.append(jsonArray.get(i));
                    sb.append(",");
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        sb.deleteCharAt(sb.lastIndexOf(","));
        HashMap headers = new HashMap();
        headers.put("X-Chat-Client", "Android");
        Type type = new ChatApiManager$1().getType();
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = AppUrls.CHAT_DOMAINS.JID_PRESENCE_URL + "jids=" + sb.toString();
        builder.includeDefaultHeaders = true;
        builder.addHeaders(headers);
        builder.requestBuilder.contentType = "text/plain";
        builder.retryOnFailure = true;
        // The presence reply is parsed with Gson into the type built above and delivered through
        // JidStatusCallback to the JidStatusListener.
        new LannovelRequest(builder).execute(new JidStatusCallback(cb), new GsonResponseBodyConverter<>(type));
    }

    /**
     * Keeps only the application context, so the singleton does not pin an activity.
     * pendingMessages and the executor are created before the disabled check, so they exist even
     * when XMPP is off. In that case chatUtils, the 30-second task and the connectivity receiver
     * are never set up.
     */
    public final void initialize(Context context)
    {
        this.context = context.getApplicationContext();
        AuthenticationManager.INSTANCE.addLoginListener(this);
        pendingMessages = new LinkedList();
        executor = Executors.newFixedThreadPool(2);
        if (LannovelApplication.XMPP_STATUS == LannovelApplication.STATUS.DISABLED)
        {
            return;
        }
        chatUtils = new ChatUtils(this.context);
        ensureConnected();

        // A guest user is registered by a POST whose JSON body is nvPairs, with the demail and
        // status pairs passed to the helper. The plain-text reply goes to RegisterListener, which
        // wraps TabPageChangeListener.
        if (!AuthenticationManager.INSTANCE.isLoggedIn())
        {
            final String demail = ChatManager.email;
            final TabPageChangeListener task = new TabPageChangeListener(this);
            HashMap nvPairs = new HashMap<String, String>();
            if (!TextUtils.isEmpty(""))
            {
                nvPairs.put("email", "");
            }
            LannovelRequest.Builder builder = com.google.android.gms.measurement.internal.CommonHelpers.putBothThenRequestBuilder(nvPairs, "demail", demail, "status", "0");
            Request.Builder request = builder.requestBuilder;
            request.method = Method.POST;
            request.url = "https://api.marketplace.example/chat/register";
            GsonRequestBodyConverter converter = new GsonRequestBodyConverter<>();
            builder.requestBuilder.setBody(nvPairs, converter);
            builder.includeDefaultHeaders = true;
            builder.requestBuilder.contentType = "application/json";
            builder.retryOnFailure = true;
            new LannovelRequest(builder).execute(new RegisterListener(task), new ToStringResponseBodyConverter());
        }

        timeoutTask = new AdViewHolder(this);
        // Runs timeoutTask on the chat handler thread 30 seconds after initialize.
        handler.postDelayed(timeoutTask, 30000L);

        connectivityReceiver = new CityChangeReceiver(this, 20);
        // Registered as not exported, so only system connectivity broadcasts reach it. release
        // unregisters it.
        ContextCompat.registerReceiver(this.context, connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), null, null, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    /**
     * Selects stored messages with to_send 5, the value sendMessage writes after sendPacket
     * returns, that are older than ts. A negative ts means now. For each conversation it asks the
     * server for everything after that message, with a start one millisecond before its time, e.g.
     * a time of 1000 gives start "999". The count of 9999999 removes any page limit.
     */
    public final void fetchHistory(long ts)
    {
        if (ts < 0L)
        {
            ts = System.currentTimeMillis();
        }

        Cursor cursor = context.getContentResolver().query(
                DataProvider.MESSAGES_URI, new String[]{"_id"},
                "to_send=? AND time_stamp<?",
                new String[]{Integer.toString(5), Long.toString(ts)},
                "time_stamp desc"
        );

        if (cursor == null)
        {
            return;
        }

        HashMap map = new HashMap();

        if (!cursor.moveToFirst())
        {
            cursor.close();
            return;
        }

        // rows come newest first, so each conversation ends up with its oldest unsent message
        for (; !cursor.isAfterLast(); )
        {
            // The cursor advances before the null check, so a message that fails to load is
            // skipped without stalling the loop.
            MessageModel message = ChatUtils.loadMessageById(this.context, cursor.getInt(0), true);
            cursor.moveToNext();
            if (message == null)
            {
                continue;
            }
            // The key is the conversation id, and a later row for the same conversation overwrites
            // an earlier one.
            map.put((long) message.convId, message);
        }


        if (map.size() == 0)
        {
            cursor.close();
            return;
        }

        for (Long key : (Set<Long>) map.keySet())
        {
            long toJid = key;
            Object value = map.get(key);

            MessageModel message = (MessageModel) value;
            HashMap nvPairs = new HashMap();
            nvPairs.put("start", "" + (message.time - 1L));
            nvPairs.put("buddy", message.to);
            nvPairs.put("owner", chatUtils.jid.toString());
            nvPairs.put("adId", message.adId);
            nvPairs.put("count", "9999999");
            JobsHomeViews callback = new JobsHomeViews(this);
            HashMap headers = MapHelper.mapOf("X-Chat-Client", "Android");
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.GET;
            builder.requestBuilder.url = Utils.appendQueryParams("https://api.marketplace.example/history/ownerbuddy", nvPairs);
            builder.includeDefaultHeaders = true;
            builder.addHeaders(headers);
            builder.retryOnFailure = true;
            // The conversation id key travels with the request, so HistoryResponseListener knows
            // which conversation the plain-text reply belongs to.
            new LannovelRequest(builder).execute(new HistoryResponseListener(callback, toJid), new ToStringResponseBodyConverter());

            cursor.moveToNext();
        }
        cursor.close();
    }


    /**
     * Stores one message in either direction and refreshes its conversation row. A sender of "me"
     * marks an outgoing message, so the peer is the recipient. The conversation is looked up by ad
     * id and peer jid, and a result of -1 means none exists, so a new conversation is inserted
     * first. The message counts as read only when its conversation is the one open on screen.
     */
    public final void handleIncomingMessage(MessageModel message)
    {
        String jid = null;
        if (message.from.equals("me"))
        {
            jid = message.to;
        } else
        {
            jid = message.from;
        }

        message.convId = (int) ChatUtils.findConversationId(this.context, message.adId, jid);
        ChatModel newChatModel = new ChatModel(message);
        Context context = this.context;
        ChatModel curChatModel = ChatUtils.loadConversation(message.convId, context, null, null);
        if (message.convId == -1L)
        {
            ChatUtils.JID ownerJid = chatUtils.jid;
            newChatModel.is_seeker = ChatUtils.isSentByMe(message);
            message.convId = (int) ChatUtils.insertConversation(this.context, newChatModel);
        }
        message.is_read = LannovelApplication.activeConversationId == message.convId;

        ChatUtils.MediaType type = ChatUtils.getMediaType(message.packetId);
        if (type == ChatUtils.MediaType.ESCROW)
        {
            // An escrow body keeps only the text before the first '|', e.g. "Offer 500|xyz"
            // becomes "Offer 500". split drops trailing empty strings, so "Offer 500|" yields one
            // element and stays unchanged.
            String[] tmp = message.body.split("\\|");
            if (tmp != null && tmp.length > 1)
            {
                message.body = tmp[0];
            }
        }
        // The message is inserted before the conversation is updated, so the preview and time
        // below come from the stored message and _id holds the new row id.
        message._id = ChatUtils.insertMessage(this.context, message);

        newChatModel.lastMsg = ChatUtils.getMessagePreview(message);
        newChatModel.time = message.time;
        if (!message.from_me && LannovelApplication.activeConversationId != message.convId)
        {
            // The first message of a new conversation is its first unread one.
            newChatModel.no_unread = (curChatModel != null ? curChatModel.no_unread : 0) + 1;
        } else if (!message.from_me)
        {
            // Works on a copy addressed back to the sender, so the stored message keeps its own to
            // field while the seen receipt goes to the peer.
            MessageModel m = new MessageModel(message);
            m.to = m.from;
            sendSeenReceipt(m);
        }

        // The offer state comes from the packet id digit and the offer id from the text after its
        // last underscore. For a made, countered or edited offer, the price is every digit in the
        // body, so "Rs 1,500" gives 1500. A body with no digits keeps the previous price, and a
        // digit run above Long.MAX_VALUE makes parseLong throw out of this method.
        if (ChatUtils.getMediaType(message.packetId) == ChatUtils.MediaType.ESCROW)
        {
            newChatModel.offer_state = parseOfferState(message);
            newChatModel.offerId = ChatUtils.getAfterLastUnderscore(message.packetId);
            if (newChatModel.offer_state == ChatUtils.OfferState.OFFER_MADE || newChatModel.offer_state == ChatUtils.OfferState.COUNTER_OFFER_MADE || newChatModel.offer_state == ChatUtils.OfferState.OFFER_EDITED)
            {
                String price = extractDigits(message.body);
                if (price.length() > 0)
                {
                    newChatModel.offerPrice = Long.parseLong(price);
                } else if (curChatModel != null)
                {
                    newChatModel.offerPrice = curChatModel.offerPrice;
                }
            } else
            {
                if (curChatModel != null)
                {
                    newChatModel.offerPrice = curChatModel.offerPrice;
                }
            }
        } else
        {
            // A non-escrow message carries the conversation's offer state, id and price forward
            // unchanged, so ordinary chat does not reset an offer.
            if (curChatModel != null)
            {
                newChatModel.offer_state = curChatModel.offer_state;
                newChatModel.offerId = curChatModel.offerId;
                newChatModel.offerPrice = curChatModel.offerPrice;
            }
        }

        // A stored payment link is copied forward, since the new model built from the message
        // would otherwise overwrite it when the conversation is updated.
        if (curChatModel != null && !TextUtils.isEmpty(curChatModel.payment_link))
        {
            newChatModel.payment_link = curChatModel.payment_link;
        }

        ChatUtils.updateConversation(this.context, newChatModel);

        // update received time for this ad
        ChatAdModel ad = new ChatAdModel(newChatModel);
        // Records on the ad row the time of the latest message in its conversation.
        ad.received = newChatModel.time;
        ChatUtils.updateAd(this.context, ad);

        // Only incoming messages for a conversation that is not on screen notify. The notification
        // text prefers the model's notification title when it has one. The catch swallows any
        // failure here, including a NumberFormatException from a non-numeric ad id in
        // showNotification, so the stored message is never rolled back.
        if (!message.from_me && message.convId != LannovelApplication.activeConversationId)
        {
            try
            {
                String notification_message;
                if (!TextUtils.isEmpty(newChatModel.notification_title))
                {
                    notification_message = newChatModel.notification_title;
                } else
                {
                    notification_message = newChatModel.lastMsg;
                }
                this.showNotification(message.convId, jid, message.adId, notification_message);
                com.lannovel.chat.chathead.Utils.trackEvent("_notification_socket");
                // With chat heads enabled, ChatHeadServiceNew starts with the peer, ad and
                // conversation in a bundle. From Android O on, a background start must go through
                // startForegroundService. With chat heads disabled, Android M and later ask for
                // the overlay permission instead.
                if (com.lannovel.chat.chathead.Utils.isChatHeadEnabled())
                {
                    Bundle chatDetails = new Bundle();
                    chatDetails.putString("jid", jid);
                    chatDetails.putString("ad_id", message.adId);
                    chatDetails.putLong("conv_id", message.convId);
                    chatDetails.putString("from", "notif");

                    Intent serviceIntent = new Intent(LannovelApplication.context, ChatHeadServiceNew.class);
                    serviceIntent.putExtra("details", chatDetails);
                    Context appContext = LannovelApplication.context;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    {
                        ContextCompat.startForegroundService(appContext, serviceIntent);
                    } else
                    {
                        appContext.startService(serviceIntent);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    ChatHeadHelper.requestOverlayPermission(LannovelApplication.context);
                }
            } catch (Exception e)
            {
            }
        }
    }

    /**
     * Synchronized on the instance, so saves from the executor, the upload paths and sendMessage
     * never interleave. packetId must be non-null, since equalsIgnoreCase is called on it. A vcard
     * packet only ensures its conversation exists and stores the card, returning 0. The listed
     * media types return the new message row id, and assistant or unknown types store nothing and
     * return 0.
     */
    public final synchronized int saveMessage(MessageModel message)
    {
        ChatUtils.MediaType type = ChatUtils.getMediaType(message.packetId);
        int conv_id = 0;

        if (message.packetId.equalsIgnoreCase("vcard"))
        {
            String from = message.from.equals("me") ? message.to : message.from;
            message.convId = (int) ChatUtils.findConversationId(this.context, message.adId, from);

            ChatModel newChatModel = new ChatModel(message);
            if (message.convId == -1)
            {
                ChatUtils.JID ownerJid = chatUtils.jid;
                newChatModel.is_seeker = ChatUtils.isSentByMe(message);
                message.convId = (int) ChatUtils.insertConversation(this.context, newChatModel);
            }

            ChatUtils.saveVCardMessage(this.context, message);
            return 0;
        } else
        {
            switch (type)
            {
                case CHAT_ASSISTANT:
                {
                    conv_id = 0;
                    break;
                }

                case TEXT:
                case VIDEO:
                case IMAGE:
                case VOICE:
                case CONTACT:
                case DOCS:
                case ESCROW:
                case LOCATION:
                case ACTIONABLE_MSG:
                case CHAT_IMA_ALERT:
                case PROMOTIONAL_MSG:
                {
                    // The upload helpers use this return value as the message row id, so only
                    // these types give them a real _id.
                    this.handleIncomingMessage(message);
                    if (ChatUtils.getMediaType(message.packetId) == ChatUtils.MediaType.ESCROW)
                    {
                        ChatActivity.refreshChatList(100, context);
                    }
                    GATracker.trackEvent("lannovel" + ChatHelper.categoryName, "lannovel" + ChatHelper.categoryName + "_chat", "window_send");
                    return message._id;
                }

                default:
                {
                    conv_id = 0;
                    break;
                }
            }
        }

        return conv_id;
    }

    /**
     * Runs on the two-thread executor, so at most two history loads or other queued tasks run at
     * once.
     */
    public final void loadHistory(String jid, ChatApiManager.ExtraInfo extraInfo, boolean isLoadMore)
    {
        executor.execute(new HistoryLoadTask(this, extraInfo, jid, isLoadMore));
    }

    /**
     * Unlike ensureConnected, this always discards the current session and starts a new Connector,
     * even when a live connection exists.
     */
    public final void connect()
    {
        if (closed)
        {
            return;
        }

        disconnect();

        connector = new Connector();
        connector.execute(new Void[]{null, null, null});
    }

    /**
     * Turns a MessageModel into a QMessage, sends it only while connected, and then records the
     * result locally. The two analytics checks match on MediaType's string form being "c" or "l".
     */
    public final void sendMessage(MessageModel message, boolean noprocess)
    {
        QMessage packet = new QMessage();

        ChatUtils.MediaType eType = ChatUtils.getMediaType(message.packetId);

        if (eType.toString().equals("c"))
        {
            String category = "lannovel" + ChatHelper.categoryName;
            com.google.android.gms.measurement.internal.CommonHelpers.trackEvent(new StringBuilder("lannovel"), ChatHelper.categoryName, "_chat", category, "window_contact_upload_success");
        }

        if (eType.toString().equals("l"))
        {
            String category = "lannovel" + ChatHelper.categoryName;
            com.google.android.gms.measurement.internal.CommonHelpers.trackEvent(new StringBuilder("lannovel"), ChatHelper.categoryName, "_chat", category, "window_location_upload_success");
        }

        // An actionable message sends its whole JSON as action data. Its visible body is the
        // URL-decoded action of the first button, so {"buttons":[{"action":"Call%20me"}]} gives
        // "Call me". A parse error or an empty button list leaves "Message Not Supported".
        if (eType == ChatUtils.MediaType.ACTIONABLE_MSG)
        {
            packet.setActionData(message.body);
            String messageBody = "Message Not Supported";
            try
            {
                JSONObject jsonObject = new JSONObject(message.body);
                JSONArray jsonArray = jsonObject.getJSONArray("buttons");
                if (jsonArray.length() > 0)
                {
                    JSONObject button = (JSONObject) jsonArray.get(0);
                    String action = button.getString("action");
                    messageBody = URLDecoder.decode(action, "UTF-8");
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }

            if (messageBody == null)
            {
                packet.setBody(null);
            } else
            {
                packet.setBody(messageBody);
            }
        } else
        {
            if (message.body == null)
            {
                packet.setBody(null);
            } else
            {
                packet.setBody(message.body);
            }
        }

        String bodyParam = message.getBodyParam();
        if (bodyParam != null)
        {
            packet.setBodyParam(bodyParam);
        }

        if (!TextUtils.isEmpty(message.adId))
        {
            packet.setAdId(message.adId);
        }

        packet.setStime(0);
        packet.setTo(message.to);
        // A null type throws before anything is sent or stored.
        if (message.type == null)
        {
            throw new IllegalArgumentException("Type cannot be null.");
        } else
        {
            packet.setType(message.type);
            // An empty packet id leaves the packet's own id in place, and the finally block copies
            // that id back into message.packetId.
            if (!"".equals(message.packetId))
            {
                packet.setPacketID(message.packetId);
            }

            try
            {
                // When disconnected, nothing is sent or queued and to_send keeps its old value.
                // When sendPacket returns, to_send 5 marks the message as sent, which is the state
                // fetchHistory looks for.
                if (this.connected.get())
                {
                    packet.setFrom(chatUtils.connection.getUser());
                    chatUtils.connection.sendPacket(packet);
                    message.to_send = 5;
                }
            } catch (SmackException.NotConnectedException e)
            {
            } catch (NullPointerException e1)
            {
                e1.printStackTrace();
            } finally
            {
                // Runs on every path. Without noprocess, an already stored row (_id not -1) is
                // updated. With noprocess, the message goes through saveMessage and may be
                // inserted as a new row.
                message.packetId = packet.getPacketID();
                if (!noprocess)
                {
                    if (message._id != -1)
                    {
                        ChatUtils.updateMessage(this.context, message);
                    }
                } else
                {
                    saveMessage(message);
                }

            }

        }
    }

    /**
     * Needs a live connection and a valid packet id, and returns silently otherwise. The receipt
     * reuses the message's own packet, with the body cleared and the type set to seen.
     */
    public final void sendSeenReceipt(MessageModel message)
    {
        if (chatUtils.connection == null)
            return;
        if (!chatUtils.connection.isConnected())
            return;

        if (!ChatUtils.isPacketIdValid(message.packetId))
        {
            return;
        }

        QMessage packet = message.getQMessage();
        packet.setBody(null);
        QMessage.Type type = QMessage.Type.seen;

        if (type == null)
        {
            throw new IllegalArgumentException("Type cannot be null.");
        }
        packet.setType(type);

        try
        {
            chatUtils.connection.sendPacket(packet);
            // seen receipt sent: clear the stored message fields
            if (message._id != -1)
            {
                // After the receipt, the stored row keeps only its identity: to_send 3, an empty
                // body and file fields, read set, and a time of -1.
                message.to_send = 3;
                message.body = "";
                message.fileLength = "";
                message.fileDuration = "";
                message.is_read = true;
                message.time = -1;
                ChatUtils.updateMessage(this.context, message);
            }
        } catch (SmackException.NotConnectedException e1)
        {
            e1.printStackTrace();
            // A receipt that could not be sent is queued so onConnected replays it on the next
            // connect.
            pendingMessages.add(packet);
        }
    }

    /**
     * Posts or replaces the single chat notification, id 500. ad_id must parse as a long, or
     * Long.parseLong throws. The status setting chooses whether tapping opens the chat list, the
     * assistant tab or the conversation, and a status outside the three cases leaves intent null.
     */
    public final void showNotification(long conv_id, String jid, String ad_id, String t)
    {
        KeyValue.insertKeyValue(context, "currnp", String.valueOf(1));
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = null;
        Bundle extras = new Bundle();
        extras.putBoolean("isConvEmpty", true);
        extras.putString("from", "notif");

        ChatNotificationUtils.CHAT_NOTIFICATION_STATUS status = ChatNotificationUtils.getNotificationStatus(context);

        // ad id 1 always opens the conversation directly
        boolean isAssistant = Long.parseLong(ad_id) == 1L;
        if (isAssistant)
        {
            status = ChatNotificationUtils.CHAT_NOTIFICATION_STATUS.OPEN_CHAT;
        }

        switch (status)
        {
            case OPEN_CHAT_ASSISTANT:
                intent = new Intent(this.context, MyChatsActivity.class);
                intent.putExtra("is_push_notification", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("openAssistant", true);
                break;

            case OPEN_MCR:
                intent = new Intent(this.context, MyChatsActivity.class);
                intent.putExtra("is_push_notification", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;

            case OPEN_CHAT:
                intent = ChatUtils.createChatIntent(this.context, jid, ad_id, conv_id, extras);
                intent.putExtra("app_source", "chat");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;

            default:
                break;
        }
        // The stored unread count rises only when another conversation is on screen. For example,
        // with a stored count of 2 while conversation 7 is open, a message for conversation 9
        // makes it 3. With no conversation open (active id 0), or this one open, the conversation
        // id is recorded and the count is unchanged. A count of 0 then posts nothing.
        int count = KeyValue.getInt(this.context, "chat_unread_count", 0);
        if (LannovelApplication.activeConversationId != 0L && LannovelApplication.activeConversationId != conv_id)
        {
            KeyValue.insertKeyValue(context, "chat_notif_conv", "0");
            count++;
            KeyValue.insertKeyValue(context, "chat_unread_count", "" + count);
        } else
        {
            KeyValue.insertKeyValue(context, "chat_notif_conv", Long.toString(conv_id));
        }

        // With more than one unread message, the text becomes the count followed by the resource
        // string; a count of 3 gives "3" plus that string.
        if (count > 1)
        {
            t = count + this.context.getString(R.string.notification_chat_message);
        }

        // Android S and later require an explicit mutability flag, and mutable is chosen here.
        // One-shot plus cancel-current with request code 0 means each notification replaces the
        // previous pending intent.
        PendingIntent contentIntent = PendingIntent.getActivity(this.context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Notification n = null;
        if (count > 0)
        {
            String[] lines = ChatNotificationUtils.getUnreadMessages(context);
            NotificationCompat.Builder nBuilder;
            // One stored line, or the assistant conversation, gives a big-text notification
            // showing lines[0]. This needs at least one stored line.
            if (lines.length == 1 || isAssistant)
            {
                NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                bigText.setBigContentTitle("New Message");
                bigText.bigText(lines[0]);

                nBuilder = new NotificationCompat.Builder(this.context, "Lannovel_default");
                nBuilder.setContentTitle("New Message");
                nBuilder.setContentText(lines[0]);
                nBuilder.setContentIntent(contentIntent);
                nBuilder.setSmallIcon(R.drawable.ic_stat_ic_notify_chat_notification);
                nBuilder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.lannovel_partner_icon_notification));
                nBuilder.setColor(this.context.getResources().getColor(R.color.notification_icon_color));
                nBuilder.setSound(sound);
                nBuilder.setStyle(bigText);
            } else
            {
                NotificationCompat.InboxStyle inBoxStyle = new NotificationCompat.InboxStyle();
                inBoxStyle.setBigContentTitle(context.getString(R.string.nt_chat_new_messages));
                // The inbox shows at most four lines and summarizes the rest. Six lines give "2
                // more messages", and five give "1 more message".
                for (int i = 0; i < 4; i++)
                {
                    if (i < lines.length)
                    {
                        if (lines[i] != null)
                        {
                            inBoxStyle.addLine(lines[i]);
                        }
                    }
                }
                if (lines.length > 4)
                {
                    int more = lines.length - 4;
                    if (more > 1)
                    {
                        inBoxStyle.setSummaryText(more + " more messages");
                    } else
                    {
                        inBoxStyle.setSummaryText(more + " more message");
                    }
                }

                // The lowercased text is matched against the partyDeal resource string. When that
                // matches and the text lacks the reveal string, partyDeal is replaced by bumpUp.
                // Otherwise, text containing reveal has it replaced by revealYourDetail. Either
                // replacement leaves the whole text lowercased.
                if (!TextUtils.isEmpty(t) && t.toLowerCase().contains(context.getResources().getString(R.string.partyDeal)) && !t.contains(context.getResources().getString(R.string.reveal)))
                {
                    t = t.toLowerCase().replace(context.getResources().getString(R.string.partyDeal), context.getResources().getString(R.string.bumpUp));
                } else if (!TextUtils.isEmpty(t) && t.contains(context.getResources().getString(R.string.reveal)))
                {
                    t = t.toLowerCase().replace(context.getResources().getString(R.string.reveal), context.getResources().getString(R.string.revealYourDetail));
                }

                nBuilder = new NotificationCompat.Builder(this.context, "Lannovel_default");
                nBuilder.setContentTitle("New Message");
                nBuilder.setContentText(t);
                nBuilder.setContentIntent(contentIntent);
                nBuilder.setSmallIcon(R.drawable.ic_stat_ic_notify_chat_notification);
                nBuilder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.lannovel_partner_icon_notification));
                nBuilder.setColor(this.context.getResources().getColor(R.color.notification_icon_color));
                nBuilder.setSound(sound);
                nBuilder.setStyle(inBoxStyle);
            }

            // The delete intent fires when the user dismisses the notification. Auto-cancel
            // removes it once tapped.
            PendingIntent deleteIntent = NotificationsHelper.createWrapperIntent(500, 503, context, null);
            nBuilder.setDeleteIntent(deleteIntent);
            n = nBuilder.build();
            n.flags |= Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify(500, n);
        }
    }

    /**
     * Synchronized with saveMessage, so a chat load does not start in the middle of a save. The
     * callback is wrapped in HistoryCallback before ChatApiManager sees it.
     */
    public final synchronized void requestChatApi(String chatJID, final ChatApiManager.ChatApiCallback cb, boolean loadAll)
    {
        ChatApiManager.loadChat(this.context, chatJID, new HistoryCallback(this, cb), loadAll);
    }

    /**
     * The history of the assistant conversation (conversationId): the answer is stored into the
     * chat store by AssistantHistoryModel, which is then handed to the callback. A paginated call
     * asks for the page before the oldest message stored.
     */
    public final void callChatAssistantHistory(String ownerJid, long conversationId, final LannovelNetworkRequest.Callback<AssistantHistoryModel> callback, boolean isPagination)
    {
        // A start of 0 asks for the newest page. With pagination, the query sorts ascending, so
        // the first row is the conversation's oldest stored time_stamp, e.g. 1700 becomes the
        // start. A conversation with no rows keeps 0.
        long start = 0;
        if (isPagination)
        {
            Cursor oldest = context.getContentResolver().query(DataProvider.MESSAGES_URI, new String[]{"time_stamp"},
                    "conversation_id=?", new String[]{Long.toString(conversationId)}, "time_stamp");
            if (oldest != null)
            {
                if (oldest.moveToFirst())
                {
                    start = oldest.getLong(0);
                }
                oldest.close();
            }
        }
        ChatApiManager.fetchAssistantHistory(context, ownerJid, start, new com.lannovel.android.network.Callback<String>()
        {
            @Override
            public void onSuccess(com.lannovel.android.network.Response<String> response)
            {
                AssistantHistoryModel model = new AssistantHistoryModel();
                model.processResponse(response.getBody(), context);
                callback.onSuccess(model);
            }

            @Override
            public void onError(com.lannovel.android.network.NetworkException exception)
            {
                // A failure that carries no HTTP response is reported with status code 0.
                callback.onError(exception.getResponse() != null ? exception.getResponse().getStatusCode() : 0, exception.getMessage());
            }
        });
    }

    /**
     * Reads the field once, then locks on that Timer so two callers cannot both cancel and clear
     * it. A cancelled Timer cannot be reused, so the next authenticated connect creates a new one.
     */
    public final void cancelTimer()
    {
        Timer timer = this.timer;
        if (timer == null)
        {
            return;
        }

        synchronized (timer)
        {
            if (this.timer != null)
            {
                this.timer.cancel();
            }
            this.timer = null;
        }
    }

    /**
     * Expects chatUtils to exist, which initialize guarantees before calling it. A live connection
     * only sets the flag and runs onConnected once. A Connector that has not reached FINISHED is
     * left to finish. Otherwise the old session is torn down and a new Connector starts.
     */
    public final void ensureConnected()
    {
        if (closed)
        {
            return;
        }

        if (chatUtils.connection != null && chatUtils.connection.isConnected())
        {
            if (!connected.get())
            {
                connected.set(true);
                onConnected();
            }

            return;
        }

        if (this.connector != null && connector.getStatus() != AsyncTask.Status.FINISHED)
        {
            return;
        }

        disconnect();

        this.connector = new Connector();
        connector.execute(new Void[]{null, null, null});
    }

    /**
     * Runs on an AsyncTask worker thread and ends with chatUtils.connection either holding a
     * usable connection or null. Every failure path sets the status to BROKEN. Leaving the
     * labelled block with tempConnection still null is what discards the connection.
     */
    public class Connector extends AsyncTask
    {
        @Override
        public final Object doInBackground(Object[] aobj)
        {
            chatUtils.initialize(context);
            // The MD5 of the user jid is passed to createAccount and login in the password
            // position, so it must be derived the same way on every connect.
            chatUtils.serverName = ChatUtils.md5(chatUtils.userJid);
            ChatUtils utils = chatUtils;
            Context applicationContext = utils.context.getApplicationContext();
            SmackAndroidHelper smackHelper = new SmackAndroidHelper(8);
            // SmackAndroid is set up once per process under its class lock, so concurrent
            // connectors cannot create two instances.
            synchronized (SmackAndroid.class)
            {
                if (SmackAndroid.instance == null)
                {
                    SmackAndroid smackAndroid = new SmackAndroid();
                    applicationContext.getApplicationContext();
                    SmackAndroid.appDataProvider = smackHelper;
                    SmackAndroid.instance = smackAndroid;
                }
            }
            SmackConfiguration.DEBUG_ENABLED = false;
            // The 45-second reply timeout is set both as Smack's global default and on this
            // connection.
            SmackConfiguration.setDefaultPacketReplyTimeout(45000);
            ConnectionConfiguration configuration = new ConnectionConfiguration(AppUrls.CHAT_DOMAINS.getXMPPEnd());
            configuration.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
            configuration.setReconnectionAllowed(true);
            configuration.setSendPresence(true);
            configuration.setCompressionEnabled(true);
            utils.connection = new XMPPTCPConnection(configuration);
            utils.connection.setPacketReplyTimeout(45000L);

            XMPPTCPConnection tempConnection = null;
            attempt:
            {
                try
                {
                    utils.connection.connect();
                } catch (Exception e)
                {
                    e.toString();
                    // retry once against the fallback host
                    ConnectionConfiguration fallbackConfiguration = new ConnectionConfiguration("chat.marketplace.example");
                    fallbackConfiguration.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
                    fallbackConfiguration.setReconnectionAllowed(true);
                    fallbackConfiguration.setCompressionEnabled(true);
                    utils.connection = new XMPPTCPConnection(fallbackConfiguration);
                    utils.connection.setPacketReplyTimeout(45000L);
                    try
                    {
                        utils.connection.connect();
                    } catch (Exception e1)
                    {
                        e1.toString();
                        // Both hosts failed, so tempConnection stays null, and after the block
                        // this becomes a BROKEN status with no connection.
                        break attempt;
                    }
                }

                AccountManager accountManager = utils.accountManager = AccountManager.getInstance(utils.connection);
                // The static flag is true when an earlier not-authorized login requested
                // registration. The account is created before logging in, and the flag is cleared
                // whether creation succeeds or fails.
                if (ChatUtils.connected)
                {
                    try
                    {
                        accountManager.createAccount(utils.userJid, utils.serverName);
                        ChatUtils.connected = false;
                    } catch (Exception e)
                    {
                        ChatUtils.connected = false;
                        e.toString();
                        try
                        {
                            utils.connection.disconnect();
                        } catch (SmackException.NotConnectedException nce)
                        {
                        }
                        LannovelApplication.XMPP_STATUS = LannovelApplication.STATUS.BROKEN;
                        break attempt;
                    }
                }

                try
                {
                    utils.connection.login(utils.userJid, utils.serverName, ChatUtils.resource);
                } catch (SaslException e1)
                {
                    e1.toString();
                    LannovelApplication.XMPP_STATUS = LannovelApplication.STATUS.BROKEN;
                    try
                    {
                        utils.connection.disconnect();
                    } catch (SmackException.NotConnectedException e3)
                    {

                    }
                    break attempt;
                } catch (XMPPException e1)
                {
                    // Any XMPP error other than not-authorized is treated as fatal. Not-authorized
                    // starts in-band registration: it checks that the server allows account
                    // creation, then creates the account and logs in again.
                    if (!e1.getMessage().contains("not-authorized"))
                    {
                        LannovelApplication.XMPP_STATUS = LannovelApplication.STATUS.BROKEN;
                        try
                        {
                            utils.connection.disconnect();
                        } catch (SmackException.NotConnectedException e3)
                        {

                        }
                        break attempt;
                    }

                    ChatUtils.connected = true;

                    try
                    {
                        // checks whether the server allows account creation
                        AccountManager registration = utils.accountManager;
                        // The account manager asks the server once and keeps the answer for
                        // later connects.
                        boolean success = registration.supportsAccountCreation();
                        if (!success)
                        {
                            // tempConnection keeps this disconnected connection, so the listeners
                            // below are still attached, but isConnected is false and onConnected
                            // does not run.
                            utils.connection.disconnect();
                            LannovelApplication.XMPP_STATUS = LannovelApplication.STATUS.BROKEN;
                            tempConnection = utils.connection;
                            break attempt;
                        }

                        utils.accountManager.createAccount(utils.userJid, utils.serverName);
                        utils.connection.login(utils.userJid, utils.serverName, ChatUtils.resource);
                    } catch (Exception e2)
                    {
                        try
                        {
                            utils.connection.disconnect();
                        } catch (SmackException.NotConnectedException e3)
                        {

                        }
                        LannovelApplication.XMPP_STATUS = LannovelApplication.STATUS.BROKEN;
                        break attempt;
                    }
                } catch (Exception e)
                {
                    LannovelApplication.XMPP_STATUS = LannovelApplication.STATUS.BROKEN;
                    e.printStackTrace();
                    try
                    {
                        utils.connection.disconnect();
                    } catch (SmackException.NotConnectedException e3)
                    {

                    }
                    tempConnection = utils.connection;
                    break attempt;
                }
                // Reached only after connect and login have both returned without throwing.
                tempConnection = utils.connection;
            }

            utils.connection = tempConnection;
            if (chatUtils.connection == null)
            {
                LannovelApplication.XMPP_STATUS = LannovelApplication.STATUS.BROKEN;

                return null;
            }

            // Each call pairs a listener with a packet filter. Smack delivers every incoming
            // packet to each listener whose filter accepts it.
            chatUtils.connection.addPacketListener(new MessageListener(ChatManager.this), new ViewDetailsClickListener());
            chatUtils.connection.addPacketListener(new PresenceListener(ChatManager.this), new PlanButtonClickListener());

            chatUtils.connection.addPacketListener(new SimilarAdClickListener(ChatManager.this, 18), new DraftDeleteDialogListener());
            chatUtils.connection.addPacketListener(new ChatStateListener(), new ErrorListener());
            chatUtils.connection.addPacketListener(new SellerLinkSpan(ChatManager.this), new StatusHistoryCallback());
            chatUtils.connection.addPacketListener(new RosterListener(ChatManager.this), new RosterErrorListener());

            // Only an authenticated session marks the status CONNECTED and starts the keep-alive
            // 45 seconds later. The catch covers the IllegalStateException that Timer.schedule
            // throws for a task already scheduled or cancelled.
            if (chatUtils.connection.isAuthenticated())
            {
                LannovelApplication.XMPP_STATUS = LannovelApplication.STATUS.CONNECTED;
                cancelTimer();
                if (timer == null)
                {
                    timer = new Timer();
                    try
                    {
                        timer.schedule(keepAliveTask, 45000L);
                    } catch (IllegalStateException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            if (chatUtils.connection.isConnected())
            {
                // The flag must be true before onConnected, which returns at once otherwise.
                connected.set(true);

                onConnected();
            }

            chatUtils.connection.addConnectionListener(new AccountTypeChangeListener(ChatManager.this));


            return null;
        }
    }

    /**
     * Keeps every character that Character.isDigit accepts, including non-ASCII digits, and drops
     * the rest, so "Rs 1,250.50" gives "125050". A null string throws NullPointerException, and a
     * string with no digits returns "".
     */
    public static String extractDigits(String s)
    {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (Character.isDigit(c))
            {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * to_send 6 marks the message as waiting for upload. A message not yet stored is inserted
     * through saveMessage, whose return value becomes its _id. The body is passed as the upload
     * source, and the id travels with the callback so AudioUploadListener can find the row.
     */
    public static void uploadAudio(ChatManager instance, MessageModel audioMessage)
    {
        audioMessage.to_send = 6;
        if (audioMessage._id == -1)
        {
            audioMessage._id = instance.saveMessage(audioMessage);
        }
        MultiPartFileUploadRequest audioRequest = new MultiPartFileUploadRequest(instance.context, new ViewMoreClickListener(), new AuthCallbackHandler(new AudioUploadListener(instance), audioMessage._id), audioMessage.body, "audio/aac");
        VolleyManager.getInstance(LannovelApplication.context).addToRequestQueue(audioRequest);
    }

    /**
     * Same flow as uploadAudio, with "image/jpg" as the content type and ImageUploadListener
     * receiving the result.
     */
    public static void uploadImage(ChatManager instance, MessageModel imageMessage)
    {
        imageMessage.to_send = 6;
        if (imageMessage._id == -1)
        {
            imageMessage._id = instance.saveMessage(imageMessage);
        }
        MultiPartFileUploadRequest imageUploadRequest = new MultiPartFileUploadRequest(instance.context, new ContactClickListener(), new ResumeClickListener(new ImageUploadListener(instance), imageMessage._id), imageMessage.body, "image/jpg");
        VolleyManager.getInstance(LannovelApplication.context).addToRequestQueue(imageUploadRequest);
    }

    /**
     * Same flow as uploadAudio, with the caller's MIME type. The file name is handed to
     * FileUploadListener for use once the upload completes.
     */
    public static void uploadFile(ChatManager instance, MessageModel message, String mimeType, String mm_file_name)
    {
        message.to_send = 6;
        if (message._id == -1)
        {
            message._id = instance.saveMessage(message);
        }
        MultiPartFileUploadRequest imageUploadRequest = new MultiPartFileUploadRequest(instance.context, new ContainerClickListener(), new IdentifierClickListener(new FileUploadListener(instance, mm_file_name), message._id), message.body, mimeType);
        VolleyManager.getInstance(LannovelApplication.context).addToRequestQueue(imageUploadRequest);
    }

    public static void uploadVideo(ChatManager instance, MessageModel videoMessage)
    {
        // A body that already starts with "http" is treated as uploaded and sent straight away.
        // With noprocess false, only an already stored row is updated.
        if (videoMessage.body != null && videoMessage.body.startsWith("http"))
        {
            QMessage packet = videoMessage.getQMessage();
            packet.setStime(0);
            instance.sendMessage(videoMessage, false);
        } else
        {
            videoMessage.to_send = 6;
            if (videoMessage._id == -1)
            {
                videoMessage._id = instance.saveMessage(videoMessage);
            }
            MultiPartFileUploadRequest videoRequest = new MultiPartFileUploadRequest(instance.context, new RoleCheckChangeListener(), new DetailsClickListener(new VideoUploadListener(instance), videoMessage._id), videoMessage.body, "video/mp4");
            // Only video uploads report progress, keyed by the message row id through
            // VideoProgressListener.
            videoRequest.progressListener = new SelectionChangeListener(new VideoProgressListener(instance), videoMessage._id);
            VolleyManager.getInstance(LannovelApplication.context).addToRequestQueue(videoRequest);
        }
    }

    /**
     * Collects the ad ids of chat ads that still lack a title, taken from the projection's second
     * column, as a comma-joined list such as "11,12". No such ads, or a null cursor, means no
     * request. The reply is parsed into GetSelectedAdsResponse and delivered to
     * SelectedAdsListener.
     */
    public static void fetchSelectedAds(ChatManager instance)
    {
        Context context = instance.context;
        SelectedAdsListener listener = new SelectedAdsListener(instance);
        Cursor cursor = context.getContentResolver().query(DataProvider.CHAT_ADS_URI, MyChatsTreeAdapter.CHAT_AD_PROJECTION, "title IS NULL", null, null);
        StringBuilder builder = new StringBuilder();

        if (cursor != null)
        {
            if (!cursor.moveToFirst())
            {
                cursor.close();
                return;
            }
            builder.append(cursor.getString(1));
            while (cursor.moveToNext())
            {
                builder.append(",");
                builder.append(cursor.getString(1));
            }
            cursor.close();
        }

        if (builder.length() == 0)
        {
            return;
        }
        ArrayMap nvPairs = new ArrayMap<>(0);
        nvPairs.put("adIds", String.valueOf(builder));

        LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
        requestBuilder.requestBuilder.method = Method.GET;
        String url = Utils.appendQueryParams("https://api.marketplace.example/mqdp/v1/ad/selectedAds", nvPairs);
        Request.Builder request = requestBuilder.requestBuilder;
        request.url = url;
        requestBuilder.includeDefaultHeaders = true;
        request.contentType = "application/json";
        requestBuilder.retryOnFailure = true;
        new LannovelRequest(requestBuilder).execute(listener, new GsonResponseBodyConverter<>(GetSelectedAdsResponse.class));

    }
}
