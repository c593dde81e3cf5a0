package com.lannovel.old;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lannovel.GCMIntentService;
import com.lannovel.R;
import com.lannovel.old.models.KeyValue;

public class NotificationAlarmService extends Service {

	Context ctx;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		int unread_leads = 0,unread_replies = 0, total = 0;
		// set the intent object to broadcast if user
		// selects Lannovel menu from notification bar
		Intent intent = new Intent();
		intent.setAction("com.lannovel.GCM.NOTIF_SELECTED");
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getBroadcast(
		    getBaseContext(), 0, intent,PendingIntent.FLAG_CANCEL_CURRENT);
		NotificationManager mNotifyMgr =
		        (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		
		try {
			String nLeads = KeyValue.getValue(getApplicationContext(), "nlcount");
			String nReplies = KeyValue.getValue(getApplicationContext(), "nrcount");
			if ((null != nLeads) && (nLeads.length() > 0)) {					
				unread_leads = Integer.parseInt(nLeads);
			}
			if ((null != nReplies) && (nReplies.length() > 0)) {					
				unread_replies = Integer.parseInt(nReplies);
			}
		} catch (Exception e) {
			
		}

		StringBuilder  inputStr = new StringBuilder();
		if ((unread_leads > 0) && unread_leads <= 10) {
			if (unread_leads == 1)
				inputStr.append(unread_leads).append(" new post");
			else 
				inputStr.append(unread_leads).append(" new posts");
		} else if (unread_leads > 10) {
			inputStr.append("10+ new posts");
		}
		if ((unread_leads > 0) && (unread_replies > 0))
			inputStr.append(" and ");
		if ((unread_replies > 0) && (unread_replies <= 10)) {
			if (unread_replies == 1)
				inputStr.append(unread_replies).append(" reply");
			else
				inputStr.append(unread_replies).append(" replies");
		} else if (unread_replies > 10) {
			inputStr.append("10+ replies");
		}
		if ((unread_leads > 0) || (unread_replies > 0)) {
			inputStr.append(" for you today");
		}
		if ((unread_leads == 0) && (unread_replies == 0))
			;
		else {
			// build the notification object with the required ticker text and icon.
			Notification notif = new Notification(R.drawable.ic_notification, "Lannovel Reminder", System.currentTimeMillis());
			notif.number = total;
			notif.contentIntent = contentIntent;
			// this is where we set the display values for the notification
			notif.setLatestEventInfo(getBaseContext(), "Lannovel Reminder", inputStr.toString(), contentIntent);
			if (total == 1) {
				NotificationManager notificationManager  = (NotificationManager) getApplicationContext()
						                                       .getSystemService(Context.NOTIFICATION_SERVICE); 
				notificationManager.cancel(33);
			}
			
			mNotifyMgr.notify(33, notif);
			playLannovelSound();
		}
		
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	private void playLannovelSound() {
		GCMIntentService.makeNoise(this); 
	}
}
