package com.lannovel.ui.postadv2.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.services.PostAdDropNotificationService;

import java.util.Calendar;

/*
 Does all the alarm setting for showing postad drop notifications.
 Uses  PostAdDropNotificationService
 */
public enum PostAdNotifAlarmHelper {
    /**
     * Single shared instance; the AlarmManager is fetched once from the application context when
     * the enum is first used.
     */
    INSTANCE;

    /*
    use short intervals in millis instead of the configured hours
     */
    private static boolean USE_DEBUG_INTERVALS = false;

    /*
    Manager to store postad drop pending alarm
     */
    private final AlarmManager alarmManager = (AlarmManager) LannovelApplication.context.getSystemService(Context.ALARM_SERVICE);

    /*
    resets the sent notification count and the previous notification time
     */
    private void clearAndReset() {
        SharedPreferenceManager.putInt(LannovelApplication.context, "postad_drop_notif_count", 0);
        // Reset whole cycle
        SharedPreferenceManager.putLong(System.currentTimeMillis(), "prev_notif_sent_time", LannovelApplication.context);
    }

    /**
     * Records the save time and restarts the count and cycle before the flag check, so the cycle
     * restarts even when reminders are off; only the alarm itself depends on the flag.
     */
    public void onPostAdDraftSaved() {
        SharedPreferenceManager.putLong(System.currentTimeMillis(), "postad_draft_saved_time", LannovelApplication.context);
        clearAndReset();

        // check if flag is enabled
        if (!SharedPreferenceManager.getBoolean(LannovelApplication.context, "is_postad_reminder_allowed", true)) {
            return;
        }

        setNotificationAlarm();
    }

    public void setNotificationAlarm() {
        // get the first notification time
        int firstNotifTime;
        if (USE_DEBUG_INTERVALS) {
            firstNotifTime = 5000;
        } else {
            // Configured values are hours, and -1 means not configured.
            firstNotifTime = SharedPreferenceManager.getInt(LannovelApplication.context, "first_notif_time", -1);
        }

        int secNotifTime;
        if (USE_DEBUG_INTERVALS) {
            secNotifTime = 120000;
        } else {
            secNotifTime = SharedPreferenceManager.getInt(LannovelApplication.context, "sec_notif_time", -1);
        }

        int thirdNotifTime;
        if (USE_DEBUG_INTERVALS) {
            thirdNotifTime = 300000;
        } else {
            thirdNotifTime = SharedPreferenceManager.getInt(LannovelApplication.context, "third_notif_time", -1);
        }

        // calc max notification count
        int maxCount = secNotifTime == -1 ? 1 : thirdNotifTime == -1 ? 2 : 3;
        // number of notifications already sent
        int notifCount = SharedPreferenceManager.getInt(LannovelApplication.context, "postad_drop_notif_count", 0);
        // max limit reached !!
        if (notifCount >= maxCount) {
            // maxCount is 1 without sec_notif_time, 2 without third_notif_time, else 3; e.g.
            // sec=48 and third=-1 allow two notifications.
            return;
        }
        // get time when the draft was saved
        long draftSavedTime = SharedPreferenceManager.getLong(LannovelApplication.context, "postad_draft_saved_time", 0L);

        Intent intent = new Intent(LannovelApplication.context, PostAdDropNotificationService.class);
        intent.putExtra("Post_ad_drop_notify", true);
        // Request code 0 with FLAG_CANCEL_CURRENT makes each call replace the previous pending
        // reminder; Android 12 and up needs an explicit mutability flag.
        PendingIntent pendingIntent = PendingIntent.getService(LannovelApplication.context, 0, intent,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        ? (PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                        : PendingIntent.FLAG_CANCEL_CURRENT);

        // The trigger time is counted from the previous notification time
        long prevSentTime = SharedPreferenceManager.getLong(LannovelApplication.context, "prev_notif_sent_time", draftSavedTime);
        Long time;
        if (USE_DEBUG_INTERVALS) {
            if (notifCount == 0) {
                time = prevSentTime + firstNotifTime;
            } else if (notifCount == 1) {
                time = prevSentTime + secNotifTime;
            } else {
                time = prevSentTime + thirdNotifTime;
            }
        } else {
            if (notifCount == 0) {
                // Hours become millis: first_notif_time 24 puts the trigger 86,400,000 ms after
                // prevSentTime. An unset -1 lands in the past, so the clamp below fires it at
                // once.
                time = prevSentTime + firstNotifTime * 3600000;
            } else if (notifCount == 1) {
                time = prevSentTime + secNotifTime * 3600000;
            } else {
                time = prevSentTime + thirdNotifTime * 3600000;
            }
        }
        // If that time falls in the past
        // Then effective trigger time is: Immediately
        time = Math.max(System.currentTimeMillis(), time);

        // adjust time to be between s & e
        final long s = 8;
        final long e = 22;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        int hr = cal.get(Calendar.HOUR_OF_DAY);

        // Times outside 08:00 to 22:00 move to 08:00: 23:30 becomes 08:00 the next day, 03:15
        // becomes 08:00 the same day.
        if (hr >= e || hr < s) {
            if (hr >= e) {
                // increase a day
                cal.add(Calendar.DATE, 1);
            }
            // set hr to s & unset min, sec, milli
            cal.set(Calendar.HOUR_OF_DAY, (int) s);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            time = cal.getTimeInMillis();
        }

        // RTC does not wake the device; a due alarm is delivered when the device next wakes.
        alarmManager.set(AlarmManager.RTC, time, pendingIntent);
    }
}
