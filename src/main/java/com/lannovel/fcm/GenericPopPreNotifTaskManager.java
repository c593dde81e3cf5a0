/*
 * Does the setup for a generic popup push before it is shown. It first saves the whole payload as
 * JSON, in a preference slot chosen by showPosition. If the action URL passes
 * LannovelBazaarUtils.hasDateRange, it copies that URL's query parameters into qb_preference and
 * schedules start and end broadcasts to LannovelBazaarReceiver at the URL's start and end times,
 * then sets qb_popup to true. Otherwise it only sets qb_popup to false. setContext must run before
 * execute, because execute reads the context on its first line.
 */
package com.lannovel.fcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.receivers.LannovelBazaarReceiver;
import com.lannovel.utils.LannovelBazaarUtils;

import org.json.JSONObject;

public class GenericPopPreNotifTaskManager implements PreNotificationTaskManager {
    public NotificationContext context;

    @Override
    public final void setContext(NotificationContext context)
    {
        this.context = context;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void execute() {
        // The JSON is built from the whole data map, so every payload field is kept with the
        // popup, not only the display fields.
        JSONObject jsonObject = new JSONObject(context.data);
        String showPosition = context.data.get("showPosition");
        // A showPosition of "1" writes start_popup and "2" writes exit_popup, both under
        // pull_notification_preference. Any other value, including a missing one, writes neither.
        // The match is case-sensitive.
        if (!TextUtils.isEmpty(showPosition) && showPosition.equals("1"))
        {
            SharedPreferenceManager.putString(LannovelApplication.context, "pull_notification_preference", "start_popup",
                    jsonObject.toString());
        } else if (!TextUtils.isEmpty(showPosition) && showPosition.equals("2"))
        {
            SharedPreferenceManager.putString(LannovelApplication.context, "pull_notification_preference", "exit_popup",
                    jsonObject.toString());
        }

        String url = context.data.get("action");

        // A missing or empty action gives a null Uri, which skips the bazaar branch and sets
        // qb_popup to false.
        Uri qbUri = TextUtils.isEmpty(url) ? null :  Uri.parse(url);

        if (qbUri != null && LannovelBazaarUtils.hasDateRange(qbUri))
        {
            Context appContext = LannovelApplication.context;
            String imageUrl = context.data.get("imgurl");
            SharedPreferences.Editor editor = appContext.getSharedPreferences("qb_preference", Context.MODE_PRIVATE).edit();
            editor.putBoolean("qb_is_qb", true);
            // getQueryParameter returns null for an absent parameter, and putString with null
            // removes that key, so fields from an earlier bazaar do not linger.
            editor.putString("qb_cat_ids", qbUri.getQueryParameter("catid"));
            editor.putString("qb_filter", qbUri.getQueryParameter("filter"));
            editor.putString("qb_attr_present", qbUri.getQueryParameter("attr_presence"));
            editor.putString("qb_photo", qbUri.getQueryParameter("photo"));
            editor.putString("qb_sort", qbUri.getQueryParameter("sort"));
            // parseLong throws NumberFormatException when start or end is missing or not a number.
            // Because this comes before commit, nothing from this editor is saved in that case.
            editor.putLong("qb_start", Long.parseLong(qbUri.getQueryParameter("start")));
            editor.putLong("qb_end", Long.parseLong(qbUri.getQueryParameter("end")));
            editor.putString("qb_image_url", imageUrl);
            // Cleared for each new bazaar window, so the new window starts with the flag false.
            editor.putBoolean("qb_end_dialog_shown", false);
            // commit writes synchronously, so these values are stored before the alarms below are
            // scheduled.
            editor.commit();

            //Add alarms.
            Intent startQBIntent = new Intent(LannovelApplication.context, LannovelBazaarReceiver.class);
            startQBIntent.setAction("com.lannovel.intent.action.LANNOVEL_BAZAAR_START");
            // Both PendingIntents use request code 0 but differ by action, so they stay distinct.
            // FLAG_UPDATE_CURRENT refreshes a matching existing one. FLAG_IMMUTABLE is added on
            // Android 12 (S) and later, where a mutability flag is required.
            PendingIntent qbStartIntent =
                    PendingIntent.getBroadcast(LannovelApplication.context, 0, startQBIntent,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                                    : PendingIntent.FLAG_UPDATE_CURRENT);

            Intent endQBIntent = new Intent(LannovelApplication.context, LannovelBazaarReceiver.class);
            endQBIntent.setAction("com.lannovel.intent.action.LANNOVEL_BAZAAR_END");
            PendingIntent qbEndIntent =
                    PendingIntent.getBroadcast(LannovelApplication.context, 0, endQBIntent,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                                    : PendingIntent.FLAG_UPDATE_CURRENT);

            KeyValue.insertKeyValue(LannovelApplication.context, "title", context.data.get("notif_title"));

            // The start and end values are parsed again from the same URL. AlarmManager.RTC reads
            // them as wall-clock epoch milliseconds.
            long qbStartTime = Long.parseLong(qbUri.getQueryParameter("start"));
            long qbEndTime = Long.parseLong(qbUri.getQueryParameter("end"));

            AlarmManager alarmManager = (AlarmManager) LannovelApplication.context.getSystemService(Context.ALARM_SERVICE);
            // Setting an alarm for the same PendingIntent replaces any earlier one, so a newer
            // popup reschedules the bazaar. RTC alarms do not wake the device, and a time already
            // past fires promptly.
            alarmManager.set(AlarmManager.RTC, qbStartTime, qbStartIntent);
            alarmManager.set(AlarmManager.RTC, qbEndTime, qbEndIntent);

            // qb_popup is true only on this path, so it reflects whether the latest generic popup
            // carried a date range.
            SharedPreferenceManager.putBoolean(LannovelApplication.context, "qb_preference", "qb_popup", true);

        } else
        {
            SharedPreferenceManager.putBoolean(LannovelApplication.context, "qb_preference", "qb_popup", false);
        }

    }
}
