/*
 * Runs on the IntentService worker thread for each intent. It releases the notification id given
 * in EXTRA_UID back to the NotificationManager id provider, then fires the original PendingIntent
 * carried in the intent, if there is one.
 */
package com.lannovel.services;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;

import com.lannovel.notifications.NotificationManager;
import com.lannovel.utils.LogUtils;

public class NotificationIntentWrapperService extends IntentService
{
    private static final String TAG = LogUtils.buildTag("NotificationIntentWrapperService");

    public NotificationIntentWrapperService()
    {
        super(NotificationIntentWrapperService.class.getSimpleName());
    }

    @Override
    public void onHandleIntent(Intent workIntent)
    {
        int id = workIntent.getIntExtra(Intent.EXTRA_UID, -1);
        // An id of -1 means none was given, so no id is released.
        if (id >= 0)
        {
            NotificationManager.getInstance().idProvider.release(id);
        }
        PendingIntent pi = workIntent.getParcelableExtra("com.lannovel.intent.extra.ORIGINAL_PENDING_INTENT");
        if (pi == null)
        {
            return;
        }
        try
        {
            // A PendingIntent cancelled since it was built throws CanceledException. The exception
            // is only printed, so the handler ends normally.
            pi.send();
        }
        catch (PendingIntent.CanceledException e)
        {
            e.printStackTrace();
        }
    }
}
