package com.lannovel.chat.chathead;

import android.os.Build;
import android.provider.Settings;

import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.GATracker;

/**
 * Chat heads: whether they can be shown (the overlay permission, from API 23) and their analytics.
 */
public class Utils
{
    public static boolean isChatHeadEnabled()
    {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(LannovelApplication.context);
    }

    public static void trackEvent(String label)
    {
        GATracker.trackEvent("lannovel", "lannovel_chat_head", label);
    }
}
