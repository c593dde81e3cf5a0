/*
 * Constructing this class schedules a daily repeating start of GAuthCodeChecker with method
 * "isValidToken". The current user goes in both a "user" extra and a "params" map, and the alarm
 * is set only when no equal pending intent exists yet.
 */
package com.lannovel.google.now;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.lannovel.chat.ChatManager;

import java.util.HashMap;

/**
 * Schedules a daily repeating check of whether the Google OAuth token is still valid.
 */
public class GAuthCodeHelper {

    public GAuthCodeHelper(Context context) {

        String user = ChatManager.email;

        Bundle bundle = new Bundle();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user", user);

        bundle.putSerializable("params", params);
        Intent intent = new Intent(context, GAuthCodeChecker.class);
        intent.putExtra("method", "isValidToken");
        intent.putExtra("user", user);
        intent.putExtras(bundle);

        PendingIntent pendingIntent;
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= Build.VERSION_CODES.S) {
            // FLAG_NO_CREATE only looks up an existing PendingIntent with request code 0 and an
            // equal intent (extras are not compared) and returns null if there is none, so
            // constructing this class repeatedly does not stack alarms.
            pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_NO_CREATE);
        }


        if (pendingIntent == null) {
            if(SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent= PendingIntent.getService(context, 0, intent, 0);
            }


            AlarmManager alarm = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);

            // A trigger time of 0 in ELAPSED_REALTIME_WAKEUP is already past, so the first check
            // runs right away and then about once a day; inexact timing lets the system batch it.
            alarm.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0,
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }
}
