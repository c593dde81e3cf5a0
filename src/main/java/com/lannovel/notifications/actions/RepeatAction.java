/*
 * Schedules a one-shot alarm that fires after interval milliseconds and broadcasts to
 * NotificationReceiver with the intent the notification context creates, the saved notification's
 * id and the context itself. The notification is saved first so that its id can travel in the
 * broadcast.
 */
package com.lannovel.notifications.actions;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lannovel.fcm.NotificationContext;
import com.lannovel.notifications.NotificationsHelper;
import com.lannovel.receivers.NotificationReceiver;

public class RepeatAction implements Action {

    public final NotificationContext notificationContext;
    public final long interval;

    public RepeatAction(final NotificationContext notificationContext, final long interval) {
        this.notificationContext = notificationContext;
        this.interval = interval;
    }

    @Override
    public final void execute(final Context context) {
        // With no context, nothing is saved and no alarm is set.
        if (notificationContext == null) return;
        // The returned id goes into the broadcast as the "id" extra.
        long id = NotificationsHelper.saveNotification(context, notificationContext, false);
        long firstMillis = System.currentTimeMillis();
        long intervalMillis = interval;
        Intent intent1 = notificationContext.pendingIntentCreator.createIntent();
        PendingIntent pendingIntent;
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("intent", intent1);
        intent.putExtra("id", id);
        intent.putExtra("notificationcontext", notificationContext);
        int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        // Android 12 (S) and later require a mutability flag on PendingIntents, so immutable is
        // added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so a later schedule overrides an earlier alarm set with it.
        pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(),
                0, intent, pendingIntentFlags);

        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device. For example, an interval of 60000 fires about one minute
        // after firstMillis.
        alarm.set(AlarmManager.RTC, firstMillis + intervalMillis, pendingIntent);
    }
}
