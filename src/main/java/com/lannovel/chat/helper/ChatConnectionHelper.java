/*
 * Connects the chat screen's session to the ChatManager messenger and tears it down again. connect
 * records the conversation as active and uses isDifferentUser to decide whether the peer jid
 * differs from the owner's; if so it sets the bare email, pings and registers the service on
 * EventBus, otherwise it falls back to fetchHistory. disconnect acts only after a connect that set
 * session.connected. Both read and write shared state in ChatSession and in static fields of
 * LannovelApplication and ChatManager.
 */
package com.lannovel.chat.helper;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.chat.ChatApiManager;
import com.lannovel.chat.HistoryCallback;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatSession;
import com.lannovel.chat.ChatUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import listeners.HistoryListener;

public class ChatConnectionHelper {

    public final ViewHelper viewHelper;
    public final ChatSession session;
    public final MessageHelper messageHelper;
    public final Object actions;

    public ChatConnectionHelper(ChatSession session, ViewHelper viewHelper, MessageHelper messageHelper, ChatActions actions) {
        this.session = session;
        this.viewHelper = viewHelper;
        this.messageHelper = messageHelper;
        this.actions = actions;
    }

    /**
     * Keeps the part before the first "@": "abc@host" gives "abc"; null, empty strings and strings
     * without "@" come back unchanged.
     */
    public static String stripDomain(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("@")) {
                return str.substring(0, str.indexOf("@"));
            }
        }
        return str;
    }

    /**
     * Requests this conversation's history; HistoryListener receives the results through
     * HistoryCallback.
     */
    public final void fetchHistory() {
        Bundle data = new Bundle();
        data.putString("with", session.jid);
        data.putString("ad_id", session.adId);
        data.putLong("conv_id", session.conversationId);
        data.putString("buyeremail", session.buyerEmail);

        ChatManager chatManager = ChatManager.getInstance(session.service);
        HistoryCallback chatHistoryCallback = new HistoryCallback(chatManager, new HistoryListener(this));
        ChatApiManager.fetchOwnerBuddyHistory(chatManager.context, chatManager.getOwnerJid(), ChatManager.paginator, data, chatHistoryCallback);
    }

    /**
     * Returns false when either the owner jid or buddy is null, so a missing owner jid sends
     * connect down the history path; owner "a@x" with buddy "b@x" gives true.
     */
    public final boolean isDifferentUser(String buddy) {
        if (ChatManager.getInstance(session.service).getOwnerJid() != null && buddy != null) {
            return !buddy.equals(ChatManager.getInstance(session.service).getOwnerJid());
        } else {
            return false;
        }
    }

    /**
     * Message code 12 goes to the ChatManager messenger; a RemoteException is only logged, so
     * connect and disconnect carry on.
     */
    public final void sendPing() {
        try {
            Message pingMessage = Message.obtain();
            pingMessage.what = 12;
            ChatManager.getInstance(session.service).messenger.send(pingMessage);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public final void connect() {
        LannovelApplication.activeConversationId = session.conversationId;

        // True only when both jids are non-null and differ.
        session.connected = isDifferentUser(session.jid);

        if (session.connected && !TextUtils.isEmpty(session.jid)) {
            // emailAddress is set to the bare user part before the ping here, and disconnect
            // clears it before its own ping.
            ChatManager.emailAddress = stripDomain(session.jid);
            sendPing();

            EventBus.getDefault().register(session.service);
        } else {
            fetchHistory();
        }

        // Runs after either branch; clearing the flag afterwards means later connect calls skip
        // the status request until something sets it again.
        if (session.needsHistoryFetch) {
            // ask about status
            JSONArray togetStatus = new JSONArray();
            togetStatus.put(session.jid);
            ChatManager.getInstance(session.service).fetchJidStatus(togetStatus);
            session.needsHistoryFetch = false;
        }
    }

    public final void disconnect() {
        // Guarded by connected, so a second disconnect, or one after a connect that took the
        // history path, does nothing.
        if (session.connected) {
            session.connected = false;
            ChatUtils.deleteConversation(session.conversationId, session.service);
            ChatManager.emailAddress = null;
            sendPing();
        }
    }
}
