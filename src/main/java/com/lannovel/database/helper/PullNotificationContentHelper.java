/*
 * Builds the ContentValues row for a pull notification item by copying its six fields into named
 * columns. The item's text goes into the description column and its url into the icon column.
 */
package com.lannovel.database.helper;

import android.content.ContentValues;

import com.lannovel.models.PullNotificationModel;

public class PullNotificationContentHelper extends ContentHelper<PullNotificationModel.PullNotificationItem> {

	@Override
	public ContentValues getContentValues(PullNotificationModel.PullNotificationItem pullNotificationModel) {
		ContentValues values = new ContentValues();
		values.put("title", pullNotificationModel.title);
		values.put("description", pullNotificationModel.text);
		values.put("icon", pullNotificationModel.url);
		values.put("deep_link", pullNotificationModel.deeplink);
		values.put("timestamp", pullNotificationModel.timestamp);
		values.put("read", pullNotificationModel.read);
		return values;
	}
}
