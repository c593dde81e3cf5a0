package com.lannovel.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.lannovel.services.LannovelBazaarService;

public class LannovelBazaarReceiver extends BroadcastReceiver{
	
	@Override
	public  void onReceive(Context context, Intent intent) {
		intent.setClass(context, LannovelBazaarService.class);
		// Queues the broadcast as work for LannovelBazaarService. JobIntentService expects this id,
		// 10000, to stay the same for that service.
		JobIntentService.enqueueWork(context, LannovelBazaarService.class, 10000, intent);
	}
}
