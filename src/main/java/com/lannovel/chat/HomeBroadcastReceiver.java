package com.lannovel.chat;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannovel.chats.ChatActions;

/**
 * Runs when the chat connection is ready: tells the open chat screens.
 */
public class HomeBroadcastReceiver implements Runnable
{
    public final ChatManager manager;

    public HomeBroadcastReceiver(ChatManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        LocalBroadcastManager.getInstance(manager.context).sendBroadcast(new Intent(ChatActions.ACTION_CONNECTED));
    }
}
