package com.lannovel.chat.chathead.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lannovel.old.models.KeyValue;

/**
 * Asks once for the overlay permission that chat heads need.
 */
public class ChatHeadHelper
{
    public static void requestOverlayPermission(Context context)
    {
        if ("1".equals(KeyValue.getString(context, "chat_head_permission_asked", "0")))
        {
            return;
        }
        KeyValue.insertKeyValue(context, "chat_head_permission_asked", "1");
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            context.startActivity(intent);
        }
        catch (android.content.ActivityNotFoundException e)
        {
            e.printStackTrace();
        }
    }
}
