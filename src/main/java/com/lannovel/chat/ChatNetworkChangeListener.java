package com.lannovel.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannovel.chat.chathead.OneToOneChatHeadScreen;
import com.lannovel.payment.Util;

/**
 * Connectivity changes while a chat head conversation is open: when the network is back, the
 * conversation connects again.
 */
public class ChatNetworkChangeListener extends BroadcastReceiver
{
    public final OneToOneChatHeadScreen screen;

    public ChatNetworkChangeListener(OneToOneChatHeadScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (screen.registered && Util.isConnected(context))
        {
            screen.connectChat();
        }
    }
}
