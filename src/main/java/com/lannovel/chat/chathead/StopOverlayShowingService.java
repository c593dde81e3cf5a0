package com.lannovel.chat.chathead;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The "Stop Service" action of the chat head notification: the chat head services stop.
 */
public class StopOverlayShowingService extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        context.stopService(new Intent(context, ChatHeadServiceNew.class));
        context.stopService(new Intent(context, ChatHeadService.class));
    }
}
