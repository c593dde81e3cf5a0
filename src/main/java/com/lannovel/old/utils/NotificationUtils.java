/*
 * Keeps notification counters, chat-notification lists and notification settings as string entries
 * in the KeyValue store, and schedules or cancels a daily repeating alarm that starts
 * NotificationAlarmService. Some counters are also mirrored in static fields. There are two
 * families of counters. The first is the total 'ncount' plus per-type reply, lead, news and chat
 * counts, raised by incrementNotificationCount. The second is the push counts under the
 * *_gcm_count keys, raised or zeroed by incNotifCount. Getters return the static mirror unless it
 * holds -1, in which case they parse the stored string and read a missing entry as 0. The chat
 * helpers append to '*'-separated lists that resetChatNotiData empties.
 */
package com.lannovel.old.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lannovel.old.NotificationAlarmService;
import com.lannovel.old.models.KeyValue;

import java.util.Calendar;
import java.util.regex.Pattern;

public class NotificationUtils {

	private static final String TAG = "NotificationUtils";
	/**
	 * 24*3600*1000 = 86,400,000 fits in an int. It is used both as the alarm's repeat interval and
	 * to push a start time that has already passed to the next day.
	 */
	private static final int ONE_DAY_MILLI_SECS = 24*3600*1000;
	private static final int NOTIFICATION_PERIODIC_TIME = ONE_DAY_MILLI_SECS;
	/**
	 * -1 makes getCurrentNotificationPriority fall back to the stored 'currnp' value.
	 */
	private static int currentNotificationPriority = -1;
	/**
	 * These mirror the stored counts, and the getters read the store only when a mirror holds -1.
	 */
	private static int notificationCount = 0;
	private static int notificationLeadCount = 0;
	private static int notificationReplyCount = 0;
	private static int notificationNewsCount = 0;

	/**
	 * Delegates to incrementNotificationCount and returns the new total.
	 */
	public static int insertNotification(Context context, int ntype) {
		return incrementNotificationCount(context, ntype);
	}


	/**
	 * Adds one to the stored total 'ncount' and, for ntype 1 to 4, to that type's own stored
	 * count, then returns the new total. For example, a stored 'ncount' of "4" with ntype 2
	 * returns 5 and raises 'nlcount' by one. A stored value that is not a number makes
	 * Integer.parseInt throw NumberFormatException. Because the total is written first, it stays
	 * raised if a per-type value fails to parse.
	 */
	public static int incrementNotificationCount(Context context, int ntype) {
		String valueNotifCount = KeyValue.getValue(context, "ncount");
		int cnt = 0;
		if(null == valueNotifCount) {
			cnt = 0;
		} else {
			cnt = Integer.parseInt(valueNotifCount);
		}
		cnt++;
		KeyValue.insertKeyValue(context, "ncount", String.valueOf(cnt));
		notificationCount = cnt;
		
		// per-type counter; the total count is what gets returned
		int typeCnt;
		switch(ntype) {
		case 1: // reply
			valueNotifCount = KeyValue.getValue(context, "nrcount");
			if(null == valueNotifCount) {
				typeCnt = 0;
			} else {
				typeCnt = Integer.parseInt(valueNotifCount);
			}
			typeCnt++;
			KeyValue.insertKeyValue(context, "nrcount", String.valueOf(typeCnt));
			notificationReplyCount = typeCnt;
			break;
		case 2: // lead
			valueNotifCount = KeyValue.getValue(context, "nlcount");
			if(null == valueNotifCount) {
				typeCnt = 0;
			} else {
				typeCnt = Integer.parseInt(valueNotifCount);
			}
			typeCnt++;
			KeyValue.insertKeyValue(context, "nlcount", String.valueOf(typeCnt));
			notificationLeadCount = typeCnt;
			break;
		case 3: // news
			valueNotifCount = KeyValue.getValue(context, "nncount");
			if(null == valueNotifCount) {
				typeCnt = 0;
			} else {
				typeCnt = Integer.parseInt(valueNotifCount);
			}
			typeCnt++;
			KeyValue.insertKeyValue(context, "nncount", String.valueOf(typeCnt));
			notificationNewsCount = typeCnt;
			break;
		// The chat count is stored but has no static mirror.
		case 4: // chat
			valueNotifCount = KeyValue.getValue(context, "nccount");
			if(null == valueNotifCount) {
				typeCnt = 0;
			} else {
				typeCnt = Integer.parseInt(valueNotifCount);
			}
			typeCnt++;
			KeyValue.insertKeyValue(context, "nccount", String.valueOf(typeCnt));
			break;
		// Any other type changes only the total.
		default:
			break;
		}
		return cnt;
	}

	/**
	 * Starts the count of shown notifications of one insertNotification type again (1 reply
	 * "nrcount", 2 lead "nlcount", 3 news "nncount", 4 chat "nccount"); other types do nothing.
	 */
	public static void cancelNotification(Context context, int ntype) {
		String key = ntype == 1 ? "nrcount" : ntype == 2 ? "nlcount" : ntype == 3 ? "nncount" : ntype == 4 ? "nccount" : null;
		if (key == null) {
			return;
		}
		// Only the per-type count is zeroed, and the total 'ncount' keeps its value. For type 4
		// only the store changes, since chat has no mirror.
		KeyValue.insertKeyValue(context, key, "0");
		if (ntype == 1) notificationReplyCount = 0;
		else if (ntype == 2) notificationLeadCount = 0;
		else if (ntype == 3) notificationNewsCount = 0;
	}

	/**
	 * Forgets the push notifications of one incNotifCount type (1 replies, 2 verification,
	 * 3 premium, 4 premium replies): their count goes back to 0.
	 */
	public static void clearNotificationsOfType(Context context, int notifType) {
		// A val of 0 makes incNotifCount write 0 instead of incrementing.
		incNotifCount(context, notifType, 0);
	}

	/**
	 * Zeroes the total and the lead, reply and news counts in both the store and the mirrors. The
	 * chat count 'nccount' is zeroed by resetChatNotiData instead.
	 */
	public static void flushNotificationCount(Context context) {
		KeyValue.insertKeyValue(context, "ncount", "0");
		KeyValue.insertKeyValue(context, "nlcount", "0");
		KeyValue.insertKeyValue(context, "nrcount", "0");
		KeyValue.insertKeyValue(context, "nncount", "0");
		notificationCount = 0;
		notificationLeadCount = 0;
		notificationReplyCount = 0;
		notificationNewsCount = 0;
	}

	/**
	 * Returns the mirror unless it holds -1. In that case it parses the stored 'ncount' and counts
	 * a missing entry as 0.
	 */
	public static int getNotificationCount(Context context) {
		if(-1 == notificationCount) { // initial reset value
			String ncount = KeyValue.getValue(context, "ncount");
			return (null == ncount) ? 0 : Integer.parseInt(ncount);
		} else {
			return notificationCount;
		}
	}

	/**
	 * Returns -1 when the mirror holds -1 and no 'currnp' value is stored.
	 */
	public static int getCurrentNotificationPriority(Context context) {
		int cnp = -1;
		if(-1 == currentNotificationPriority) { // initial reset value
			// Inside this branch the local String shadows the static int of the same name.
			String currentNotificationPriority = KeyValue.getValue(context, "currnp");
			if(null != currentNotificationPriority) {
				cnp = Integer.parseInt(currentNotificationPriority);
			}
		} else {
			cnp = currentNotificationPriority;
		}
		return cnp;
	}

	/**
	 * Writes both the store and the mirror, so later reads skip the store.
	 */
	public static void setCurrentNotifPriority(Context context, int cnp) {
		KeyValue.insertKeyValue(context,  "currnp", String.valueOf(cnp));
		currentNotificationPriority = cnp;
	}

	public static void setPriorityExpiryTime(Context context, String priorityExpTs) {
		KeyValue.insertKeyValue(context, "prioexpts", String.valueOf(priorityExpTs));
	}

	/**
	 * Uses the same mirror-then-store lookup as getNotificationCount, here for 'nlcount'. The
	 * reply and news getters below follow the same pattern.
	 */
	public static int getNotificationLeadCount(Context context) {
		if(-1 == notificationLeadCount ) {
			String nlcount = KeyValue.getValue(context, "nlcount");
			return (null == nlcount) ? 0 : Integer.parseInt(nlcount);
		} else {
			return notificationLeadCount;
		}
	}

	public static int getNotificationReplyCount(Context context) {
		if(-1 == notificationReplyCount ) {
			String nrcount = KeyValue.getValue(context, "nrcount");
			return (null == nrcount) ? 0 : Integer.parseInt(nrcount);
		} else {
			return notificationReplyCount;
		}
	}

	public static int getNotificationNewsCount(Context context) {
		if(-1 == notificationNewsCount ) {
			String nncount = KeyValue.getValue(context, "nncount");
			return (null == nncount) ? 0 : Integer.parseInt(nncount);
		} else {
			return notificationNewsCount;
		}
	}

	public static void setNotificationPopUp(Context context, String pop_up) {
		KeyValue.insertKeyValue(context,  "is_pop_up", pop_up);
	}

	public static String getNotificationPopUp(Context context) {
		return KeyValue.getValue(context,"is_pop_up");
	}

	public static void setNotificationAlarmTime(Context context, String str) {
		KeyValue.insertKeyValue(context, "notif_alarmtime", str);
	}

	public static String getNotificationAlarmTime(Context context) {
		return KeyValue.getValue(context, "notif_alarmtime");
	}

	/**
	 * Rebuilds the same PendingIntent as setNotificationAlarm (same service, request code 0) so
	 * AlarmManager can match and cancel it, then clears the stored alarm time. Any exception from
	 * these two steps is swallowed.
	 */
	public static void cancelNotificationAlarm(Context context){
		AlarmManager alarmManager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent myIntent = new Intent(context, NotificationAlarmService.class);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, myIntent, 0);
		if (alarmManager!=null && pendingIntent!= null){
			try{
			alarmManager.cancel(pendingIntent);
			KeyValue.insertKeyValue(context, "notif_alarmtime", null);}
			catch (Exception e){
			}
		}
	}

	public static String getNotificationTab(Context context) {
		return KeyValue.getValue(context,"notif_tab_on_off");
	}

	public static void setNotificationTab(Context context,String tab_id) {
		KeyValue.insertKeyValue(context,  "notif_tab_on_off", tab_id);
	}

	public static void setNotificationAlarm(Context context, int hour, int minute){
		// set up a daily repeating notification alarm at the given hour and minute
		AlarmManager alarmManager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent myIntent = new Intent(context, NotificationAlarmService.class);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, myIntent, 0);
		// Uses today's date with the given hour and minute and second 0. The milliseconds keep
		// their current value.
		Calendar calendar=Calendar.getInstance();
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		long after=calendar.getTimeInMillis();
		long now= Calendar.getInstance().getTimeInMillis();
		// A time already past today moves to tomorrow. For example, hour 8 and minute 0 requested
		// at 9:30 first fires the next day at 8:00.
		if (after < now){
			after+=ONE_DAY_MILLI_SECS;
		}
		// RTC_WAKEUP wakes the device at the wall-clock time, and the alarm then repeats every
		// 86,400,000 ms.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, after,NOTIFICATION_PERIODIC_TIME, pendingIntent);
	}

	/**
	 * Maps types 1 to 3 to their keys. For any other type the key stays null and is passed to
	 * KeyValue.getValue unchanged. A missing or non-numeric value gives 0.
	 */
	public static int getNotifCount(Context c, int notifType) {
		String key = null;
		switch(notifType) {
		case 1: key = "replies_gcm_count"; break;
		case 2: key = "veri_gcm_count"; break;
		case 3: key = "pre_gcm_count"; break;
		default: break;
		}
		String val = KeyValue.getValue(c, key);
		int ret = 0;
		if(val != null) {
			try {
				ret = Integer.parseInt(val);
			} catch (NumberFormatException e) {
			}
		}
		return ret;
	}

	/**
	 * Any val other than 0 adds exactly one to the current count, whatever its size. For example,
	 * a stored "2" with val 5 writes "3".
	 */
	public static void incNotifCount(Context c, int notifType, int val) {
		String key = null;
		int newVal = 0;
		if(val == 0) {
			newVal = 0;
		} else {
			newVal = getNotifCount(c, notifType);
			newVal++;
		}
		switch(notifType) {
		case 1: key = "replies_gcm_count"; break;
		case 2: key = "veri_gcm_count"; break;
		case 3: key = "pre_gcm_count"; break;
		case 4: key = "premium_replies_gcm_count"; break;
		default: break;
		}
		KeyValue.insertKeyValue(c, key, String.valueOf(newVal));
	}

	/**
	 * Zeroes the counts for types 2, 3 and 4 of incNotifCount and leaves the type 1 replies count
	 * as it is.
	 */
	public static void resetPremiumNotificationsCount(Context c) {
		KeyValue.insertKeyValue(c, "premium_replies_gcm_count", "0");
		KeyValue.insertKeyValue(c, "pre_gcm_count", "0");
		KeyValue.insertKeyValue(c, "veri_gcm_count", "0");
	}

	/**
	 * Appends the message plus a '*' terminator to 'chatmsgs' and returns all stored messages.
	 * split drops the trailing empty piece, so storing "a" then "b" returns ["a", "b"]. A message
	 * that itself contains '*' comes back as several entries.
	 */
	public static String[] insertChatNotiMsg(Context c, String str) {
		String earlierMsgs = KeyValue.getString(c, "chatmsgs", "");
		earlierMsgs += str + "*";
		KeyValue.insertKeyValue(c, "chatmsgs", earlierMsgs);
		String[] allMsgs = earlierMsgs.split(Pattern.quote("*"));
		return allMsgs;
	}

	// returns true if the stored list holds any adid other than this one
	public static boolean insertChatNotiAdid(Context c, long adid) {
		String earlierAdids = KeyValue.getString(c, "chatadids", "");
		earlierAdids += adid + "*";
		KeyValue.insertKeyValue(c, "chatadids", earlierAdids);
		String[] allAdids = earlierAdids.split(Pattern.quote("*"));
		// The scan starts at the oldest entry and returns true as soon as any stored adid differs.
		// When the list holds only repeats of this adid, for example "7*7*", it returns false.
		for(int i=0; i<allAdids.length; i++) {
			if(!allAdids[i].equals(""+adid))
				return true;
		}
		return false;
	}

	// returns true if the stored list holds any jid other than this one
	public static boolean insertChatNotiJid(Context c, String jid) {
		String earlierJids = KeyValue.getString(c, "chatjids", "");
		earlierJids += jid + "*";
		KeyValue.insertKeyValue(c, "chatjids", earlierJids);
		String[] allJids = earlierJids.split(Pattern.quote("*"));
		// Applies the same check as insertChatNotiAdid by string comparison. A null jid is stored
		// and compared as "null".
		for(int i=0; i<allJids.length; i++) {
			if(!allJids[i].equals(""+jid))
				return true;
		}
		return false;
	}

	/**
	 * Empties the chat count and the three chat lists, so the next insert starts each list fresh.
	 */
	public static void resetChatNotiData(Context c) {
		KeyValue.insertKeyValue(c, "nccount", "0");
		KeyValue.insertKeyValue(c, "chatmsgs", "");
		KeyValue.insertKeyValue(c, "chatadids", "");
		KeyValue.insertKeyValue(c, "chatjids", "");
	}
}
