/*
 * On each broadcast it re-arms a repeating wake-up alarm that broadcasts to GCMCheckReceiver. It
 * also restores the daily notification alarm from the saved time when the saved notification tab
 * equals "4".
 */
package com.lannovel.old;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannovel.old.utils.NotificationUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyScheduleReceiver extends BroadcastReceiver{

	/**
	 * 6 h × 60 min × 60 s × 1000 ms = 21,600,000 ms.
	 */
	private static long REPEAT_TIME = 21600000; //6 hrs
    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmManager service = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, GCMCheckReceiver.class);
        Calendar cal = Calendar.getInstance();
        // FLAG_CANCEL_CURRENT with request code 0 replaces any earlier matching PendingIntent, so
        // repeated broadcasts keep a single alarm.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, i,PendingIntent.FLAG_CANCEL_CURRENT);
        // The first trigger is now. Inexact repeating lets the system shift each firing to batch
        // it with others.
        service.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),REPEAT_TIME, pending);
        
        
        // restore the notification alarm from the saved alarm time
        String notificationTab = NotificationUtils.getNotificationTab(context);
        if((notificationTab != null) && notificationTab.equals("4"))
        {
        	 String notificationTime  = NotificationUtils.getNotificationAlarmTime(context);
        	 if(notificationTime != null && notificationTime.length() > 0) {
        		 // Parses a 12-hour time with AM/PM. For example, "07:30 PM" gives HOUR_OF_DAY 19
        		 // and MINUTE 30. A parse failure leaves date null and skips the restore.
        		 SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        		 Date date = null;
        		 try {
        			 date = sdf.parse(notificationTime);
        		 } catch (ParseException e) {
        		 }
        		 if (date != null) {
        			 Calendar getcal = Calendar.getInstance();
	         		 getcal.setTime(date);
	         		 NotificationUtils.setNotificationAlarm(context,getcal.get(Calendar.HOUR_OF_DAY),getcal.get(Calendar.MINUTE));
        		 }
        	 }
        }
    } 
}
