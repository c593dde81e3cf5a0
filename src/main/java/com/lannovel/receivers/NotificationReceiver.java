package com.lannovel.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.lannovel.services.NotificationService;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {


		intent.setClass(context, NotificationService.class);

		// JobIntentService expects one fixed job id per service class. This id, 10001, differs
		// from the one used for LannovelBazaarService.
		JobIntentService.enqueueWork(context, NotificationService.class, 10001, intent);
	}
}
