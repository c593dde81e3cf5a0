package com.lannovel.chat.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatNotificationUtils;
import com.lannovel.chat.ChatStateListener;
import com.lannovel.chat.ChatUtils;
import com.lannovel.database.DataProvider;
import com.lannovel.models.ChatAdModel;
import com.lannovel.models.ChatModel;

import java.math.BigDecimal;

import bundles.BundleBuilder;

import org.jivesoftware.smack.packet.QMessage;

/**
 * One conversation: its messages from the chat store, the connection state, and the input that
 * sends a message through the chat manager (which stores it and sends it over XMPP once
 * connected). Opened with "details" (jid, ad_id, conv_id) and "extras1" from
 * ChatUtils.createChatIntent, or with a chat button's "chatInfoBundle" (target, adId).
 */
public class ChatActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener
{
    public static final String ACTION_REFRESH = "com.lannovel.chat.REFRESH";

    /**
     * Posted when the chat user is resolved, for screens waiting on the connection.
     */
    public static class XmppConnectedEvent
    {
    }

    public String jid;
    public String adId;
    public long conversationId = -1;
    public boolean isSeeker = true;
    public Bundle extras;

    public TextView titleView;
    public TextView statusView;
    public ListView messageList;
    public EditText messageInput;
    public SimpleCursorAdapter adapter;

    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (ChatStateListener.ACTION_CHAT_STATE.equals(intent.getAction()))
            {
                if (jid != null && jid.equalsIgnoreCase(intent.getStringExtra("jid")))
                {
                    statusView.setText(QMessage.Type.typing.name().equals(intent.getStringExtra("state"))
                            ? getString(R.string.chat_typing) : "");
                }
                return;
            }
            reload();
        }
    };

    /**
     * Tells the open chat screens that the chat store changed; the code names what changed.
     */
    public static void refreshChatList(int code, Context context)
    {
        Intent intent = new Intent(ACTION_REFRESH);
        intent.putExtra("code", code);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The file name of a media message body: its last part after the separator, e.g. "url|a.pdf"
     * split by "\\|" gives "a.pdf"; the default when the body is empty.
     */
    public static String getFileName(String content, String defaultName, String separatorRegex)
    {
        if (TextUtils.isEmpty(content))
        {
            return defaultName;
        }
        String[] parts = content.split(separatorRegex);
        return parts[parts.length - 1];
    }

    /**
     * "ad", s (seeker) or p, "o", the media code twice, "-", the app version times 100, "_" and
     * the time: the layout getMediaType and isSentByMe read.
     */
    public static String newPacketId(ChatUtils.MediaType type, boolean seeker)
    {
        return "ad" + (seeker ? "s" : "p") + "o" + type + type + "-"
                + new BigDecimal(String.valueOf(LannovelApplication.VERSION_APP_INT)).multiply(new BigDecimal(100)).toBigInteger()
                + "_" + System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        titleView = (TextView) findViewById(R.id.chat_title);
        statusView = (TextView) findViewById(R.id.chat_status);
        messageList = (ListView) findViewById(R.id.chat_list);
        messageInput = (EditText) findViewById(R.id.message_input);
        messageList.setEmptyView(findViewById(R.id.chat_empty));
        findViewById(R.id.send).setOnClickListener(this);
        adapter = new SimpleCursorAdapter(this, R.layout.chat_message_row, null,
                new String[]{"content"}, new int[]{R.id.chat_message_text}, 0);
        messageList.setAdapter(adapter);
        readIntent(getIntent());
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntent(intent);
        reload();
    }

    public final void readIntent(Intent intent)
    {
        Bundle details = intent.getBundleExtra("details");
        Bundle chatInfo = intent.getBundleExtra("chatInfoBundle");
        extras = intent.getBundleExtra("extras1");
        if (details != null)
        {
            jid = details.getString("jid");
            adId = details.getString("ad_id");
            conversationId = details.getLong("conv_id", -1);
        }
        else if (chatInfo != null)
        {
            jid = chatInfo.getString("target");
            adId = chatInfo.getString("adId");
            conversationId = -1;
            isSeeker = chatInfo.getBoolean("is_seeker", true);
            extras = chatInfo;
        }
        if (extras == null)
        {
            extras = new Bundle();
        }
        if (conversationId <= 0)
        {
            conversationId = ChatUtils.findConversationId(this, adId, jid);
        }
        ChatModel conversation = conversationId > 0 ? ChatUtils.loadConversation(conversationId, this, null, null) : null;
        if (conversation != null && conversation.is_seeker != null)
        {
            isSeeker = conversation.is_seeker;
        }
        ChatAdModel ad = ChatUtils.loadAd(this, adId);
        if (ad != null && !TextUtils.isEmpty(ad.title))
        {
            titleView.setText(ad.title);
        }
        else if (!TextUtils.isEmpty(intent.getStringExtra("adTitle")))
        {
            titleView.setText(intent.getStringExtra("adTitle"));
        }
        else
        {
            titleView.setText(jid);
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("message")))
        {
            messageInput.setText(intent.getStringExtra("message"));
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        LannovelApplication.activeConversationId = conversationId;
        ChatNotificationUtils.reset(this);
        IntentFilter filter = new IntentFilter(ACTION_REFRESH);
        filter.addAction(ChatStateListener.ACTION_CHAT_STATE);
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
        showConnectionState();
        sendToChatManager(12, new Bundle());
    }

    @Override
    public void onPause()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        LannovelApplication.activeConversationId = -1;
        super.onPause();
    }

    /**
     * Chat that is off or not connected says so; sent messages then wait in the store.
     */
    public final void showConnectionState()
    {
        LannovelApplication.STATUS status = LannovelApplication.XMPP_STATUS;
        if (status == LannovelApplication.STATUS.CONNECTED)
        {
            statusView.setText("");
        }
        else if (status == LannovelApplication.STATUS.DISABLED)
        {
            statusView.setText(R.string.chat_disabled);
        }
        else
        {
            statusView.setText(R.string.chat_not_connected);
        }
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.send)
        {
            sendText(messageInput.getText().toString().trim());
        }
    }

    /**
     * Hands a text message for the conversation's buddy and ad to the chat manager.
     */
    public final void sendText(String text)
    {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(jid))
        {
            return;
        }
        Bundle data = BundleBuilder.of("from", "me");
        data.putString("to", jid);
        data.putString("text", text);
        data.putString("ad_id", adId);
        data.putString("type", QMessage.Type.chat.toString());
        data.putString("packet_id", newPacketId(ChatUtils.MediaType.TEXT, isSeeker));
        data.putString("fileLength", "");
        data.putString("fileDuration", "");
        if (sendToChatManager(1, data))
        {
            messageInput.setText("");
        }
    }

    public final boolean sendToChatManager(int what, Bundle data)
    {
        Message message = Message.obtain();
        message.what = what;
        message.setData(data);
        try
        {
            ChatManager.getInstance(this).messenger.send(message);
            return true;
        }
        catch (RemoteException e)
        {
            return false;
        }
    }

    /**
     * The conversation may have been created by the message just stored.
     */
    public final void reload()
    {
        if (conversationId <= 0)
        {
            conversationId = ChatUtils.findConversationId(this, adId, jid);
            LannovelApplication.activeConversationId = conversationId;
        }
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        return new CursorLoader(this, DataProvider.MESSAGES_URI, new String[]{"_id", "content", "from_me", "to_send", "time_stamp"},
                "conversation_id=? AND packet_id!=?", new String[]{Long.toString(conversationId), "vcard"}, "time_stamp asc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        adapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        adapter.swapCursor(null);
    }
}
