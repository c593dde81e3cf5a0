/*
 * Job work that builds a notification from the NotificationContext parcel in the intent and shows
 * it through the factory's display manager. It then deletes the matching row from the
 * notifications table.
 */
package com.lannovel.services;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.lannovel.database.DataProvider;
import com.lannovel.fcm.NotificationContext;
import com.lannovel.fcm.NotificationFactory;
import com.lannovel.utils.LogUtils;

public class NotificationService extends JobIntentService
{
	private final static String TAG = LogUtils.buildTag("NotificationService");

	public static final int DEFAULT_FLAG = 0;

	@Override
	public void onHandleWork(@NonNull Intent intent)
	{
		final NotificationContext context = intent.getParcelableExtra("notificationcontext");
		final NotificationFactory factory = new NotificationFactory();
        factory.build(context.data);
		factory.context.displayManager.show();

		// The row is matched by the id extra, which defaults to 0 when that extra is absent.
		getContentResolver().delete(DataProvider.NOTIFICATIONS_URI, "_id=?", new String []{ String.valueOf(intent.getLongExtra("id", 0))});
	}
}
