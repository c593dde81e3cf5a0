package com.lannovel.fcm;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.old.SplashActivity;

/**
 * The tap intent of a push: the app's start screen, with the action of the type's action manager,
 * the payload's tracking ids and, when the payload has one, its deep link, which the start screen
 * opens. Used as is for myads and myadsexpired; the other types add their extras.
 */
public class BasePendingIntentCreator implements PendingIntentCreator
{
    public NotificationContext context;

    @Override
    public void setContext(NotificationContext context)
    {
        this.context = context;
    }

    @Override
    public Intent createIntent()
    {
        Intent intent = new Intent(LannovelApplication.context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (context.actionManager != null)
        {
            context.actionManager.configureIntent(intent);
        }
        intent.putExtra("fromNotification", true);
        intent.putExtra("pid", context.data.get("pid"));
        intent.putExtra("context", context.data.get("context"));
        intent.putExtra("upid", context.data.get("upid"));
        intent.putExtra("notification_scenario", context.data.get("notif_scenario"));
        String deeplink = context.data.get("deeplink");
        if (!TextUtils.isEmpty(deeplink))
        {
            intent.putExtra("deeplink", deeplink);
        }
        return intent;
    }

    /**
     * The request code is the notification timestamp, so each push keeps its own extras.
     */
    @Override
    public PendingIntent createPendingIntent()
    {
        Intent intent = createIntent();
        if (intent == null)
        {
            return null;
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(LannovelApplication.context, getNotificationTimestamp(), intent, flags);
    }

    public int getNotificationTimestamp()
    {
        return (int) System.currentTimeMillis();
    }
}
