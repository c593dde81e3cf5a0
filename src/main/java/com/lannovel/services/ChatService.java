package com.lannovel.services;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.lannovel.chats.LannovelChatService;
import com.lannovel.database.DataProvider;
import com.lannovel.models.MessageModel;
import com.lannovel.utils.ChatUtils;

/**
 * The chat screens' service (ChatActivity, MyChatsActivity): they bind to it and send it
 * requests through a Messenger. The chat connection itself is LannovelChatService; this service
 * hands the requests on to it. 1: send a message, 2: the list of conversations, 3: a
 * conversation's history, 4: a message was seen, 5: send a failed message again, 7: delete a
 * conversation.
 */
public class ChatService extends Service {

    /** Told when the chat partner is typing (a message of type typing) or stopped. */
    public interface TypingStatusListener {
        void onTypeStatusReceive(MessageModel message);
    }

    public final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleRequest(msg.what, msg.getData());
        }
    });

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LannovelChatService.start(this);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    public final void handleRequest(int what, Bundle data) {
        switch (what) {
            case 1:
            case 5:
                if (data != null) {
                    LannovelChatService.sendTextMessage(this, data);
                }
                break;
            case 2:
            case 3:
            case 4:
                LannovelChatService.requestConnectionStatus(this);
                break;
            case 7:
                if (data != null && data.getString("adid") != null && data.getString("buddy") != null) {
                    Cursor c = getContentResolver().query(DataProvider.URI_CHATS, new String[]{"_id"}, "ad_id=? AND remote_jid=?",
                            new String[]{data.getString("adid"), data.getString("buddy")}, null);
                    if (c != null) {
                        if (c.moveToFirst()) {
                            ChatUtils.purgeConversation(this, c.getInt(0));
                        }
                        c.close();
                    }
                }
                break;
            default:
                break;
        }
    }
}
