/*
 * Holds three static helpers for notifications. actionForType maps a type code to an intent action
 * string. saveNotification writes one notification as a row through the app's content provider and
 * returns its id. createWrapperIntent wraps another PendingIntent in one that starts
 * NotificationIntentWrapperService. NotificationUtils.addNotificationActions calls
 * createWrapperIntent for stacked notifications below Android 12, and saveNotification reuses
 * NotificationUtils.parseActions for its actions column.
 */
package com.lannovel.notifications;

import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lannovel.database.DataProvider;
import com.lannovel.fcm.NotificationContext;
import com.lannovel.models.notifications.ActionModel;
import com.lannovel.services.NotificationIntentWrapperService;
import com.lannovel.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class NotificationsHelper {

	/**
	 * constructs the corresponding broadcast intent action based on
	 * the notification type
	 */
	public static final String actionForType(int type) {
		// Unlisted codes, including 1006 and 1009, fall through to the generic NOTIF_SELECTED
		// action; for example, 1012 gives the NORMAL_NOTIFICATION action.
		switch (type) {
			case 1000:
				return "com.lannovel.GCM.REPLY_NOTIF_SELECTED";
			case 1001:
				return "com.lannovel.GCM.FMA_NOTIFICATION";
			case 1002:
				return "com.lannovel.GCM.CROSS_PROMO";
			case 1003:
				return "com.lannovel.GCM.CHAT_NOTIF_SELECTED";
			case 1004:
				return "com.lannovel.GCM.CROSS_PROMO_AS_ALERT";
			case 1005:
				return "com.lannovel.GCM.LOCALYTICS_NOTIF_SELECTED";
			case 1007:
				return "com.lannovel.GCM.MY_ADS";
			case 1008:
				return "com.lannovel.GCM.MY_ADS_EXPIRED";
			case 1010:
				return "com.lannovel.GCM.ESCROW_MAKE_AN_OFFER_NOTIF_SELECTED";
			case 1012:
				return "com.lannovel.intent.action.NORMAL_NOTIFICATION";
			case 1011:
				return "com.lannovel.GCM.INSTACONNECT_DASHBOARD_SELECTED";
			default:
				return "com.lannovel.GCM.NOTIF_SELECTED";
        }
    }



	public static long saveNotification(Context mContext, NotificationContext notificationContext, final boolean showInApp) {
		ContentValues cv = new ContentValues();
		// The count attachment must be an Integer, or the cast throws ClassCastException.
		if(null != notificationContext.attachments.get("count")){
			cv.put("totalUnreadCount", (Integer) notificationContext.attachments.get("count"));
		}
		// displayManager and actionManager are dereferenced without checks, so both must be set.
		cv.put("contentText", notificationContext.displayManager.getText());
		cv.put("notificationType", notificationContext.actionManager.getType());
		cv.put("notifTitle", notificationContext.displayManager.getTitle());
		// A missing data key gives null, which ContentValues stores as a NULL column value.
		cv.put("imgurl", notificationContext.data.get("in_app_notification_image_url"));
		cv.put("nid", notificationContext.data.get("nid"));
		// show_in_app and is_unread both take showInApp, so a notification saved as hidden is also
		// saved as read.
		cv.put("show_in_app", showInApp);
		// packetId is put only when non-empty; otherwise it is left out of the insert.
		if(!TextUtils.isEmpty(notificationContext.data.get("packetId"))) {
			cv.put("packetId", notificationContext.data.get("packetId"));
		}
		cv.put("allow_id", notificationContext.data.get("allowId"));
		cv.put("offer_id", notificationContext.data.get("offerId"));
		cv.put("webViewURL", notificationContext.data.get("webViewURL"));
		cv.put("allow_email", notificationContext.data.get("allowEmail"));
		cv.put("deeplink", notificationContext.data.get("deeplink"));
		cv.put("message_type", notificationContext.data.get("messageType"));
		cv.put("is_unread", showInApp);
		cv.put("body_deeplink_url", notificationContext.data.get("body_deeplink_url"));
		if (!TextUtils.isEmpty(notificationContext.data.get("actions"))) {
			// The actions are stored in decoded JSON form, re-serialized from the parsed list; if
			// parsing fails, Gson writes the text null.
			List<ActionModel> actions = NotificationUtils.parseActions(notificationContext.data);
			String json = new Gson().toJson(actions);
			cv.put("actions", json);
		}
		String timeInSeconds = notificationContext.data.get("created_time");
		if (!TextUtils.isEmpty(timeInSeconds)) {
			try {
				// created_time is in seconds; for example, 12 becomes 12000 ms before formatting,
				// and a non-numeric value leaves created_at unset.
				long timeInMillis = Long.parseLong(timeInSeconds) * 1000;
				cv.put("created_at", DateUtils.dateTimeFormat.format(new Date(timeInMillis)));
			} catch (NumberFormatException e) {

			}
		}
		Uri result = mContext.getContentResolver().insert(DataProvider.NOTIFICATIONS_URI, cv);
		// The returned id is the number at the end of the URI that insert gives back for the new
		// row.
		return ContentUris.parseId(result);
	}

	/**
	 * FLAG_CANCEL_CURRENT replaces any earlier wrapper of the same notification with the same
	 * request code, so the service always gets the latest original PendingIntent. The intent data
	 * keeps wrappers of different notifications apart when their request codes collide.
	 */
	public static PendingIntent createWrapperIntent(int notificationId, int requestCode, Context context, PendingIntent original) {
		// The original PendingIntent rides as an extra for the wrapper service, along with the
		// notification id.
		Intent intent = new Intent(context, NotificationIntentWrapperService.class);
		intent.setData(Uri.fromParts("notification", notificationId + ":" + requestCode, null));
		intent.putExtra("android.intent.extra.UID", notificationId);
		intent.putExtra("com.lannovel.intent.extra.ORIGINAL_PENDING_INTENT", original);
		// FLAG_IMMUTABLE is added only from Android 12 on, where a mutability flag is required.
		int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE :
				PendingIntent.FLAG_CANCEL_CURRENT;
		return PendingIntent.getService(context, requestCode, intent, flags);
	}
}
