package com.lannovel.chats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.lannovel.LannovelApplication;
import com.lannovel.utils.ChatUtils;

/**
 * This receiver is responsible for receiving network related broadcast intents
 * such as network state change, background data setting change and trying to detect
 * if you need to start or stop service.
 *
 */
public class NetworkStateReceiver 
	extends BroadcastReceiver 
{
	private static final String TAG = "LannovelChat";
	
	/**
	 * start service action.
	 */
	private static final int ACTION_START = 1;
	
	/**
	 * stop service action.
	 */
	private static final int ACTION_STOP = 2;

	/*
	 * (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// This stays 0 for any other broadcast action, and then the service is neither started nor
		// stopped.
		int serviceAction = 0;
		String action = intent.getAction();
		
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if (ConnectivityManager.ACTION_BACKGROUND_DATA_SETTING_CHANGED.equals(action)) 
		{
			// start or stop service
			if(!cm.getBackgroundDataSetting())
			{
				Log.w(TAG, "background data disabled!");
				serviceAction = ACTION_STOP;
			}
			else
			{
				Log.w(TAG, "background data enabled!");
				serviceAction = ACTION_START;
			}
		}
		else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) 
		{
			// start or stop service?
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if(networkInfo != null)
			{
				Log.w(TAG, "network state changed!");
				
				// check if network is throttled while connecting on mobile network
				if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
				{
					// When a mobile network is throttled, this returns early and the service is
					// left in whatever state it is in.
					if(shouldReconnect(context))
						;
					else
					{
						Log.w(TAG, "throttling on mobile network");
						return;
					}
				}
				
				// Any state other than CONNECTED, including CONNECTING, stops the service.
				switch(networkInfo.getState())
				{
					case CONNECTED:
						serviceAction = ACTION_START;
						break;
					default:
						serviceAction = ACTION_STOP;
						break;
				}
			}
			else
			{
				// With no active network at all, the service is stopped.
				serviceAction = ACTION_STOP;
			}
		}
		
		if(serviceAction == ACTION_START)
			LannovelChatService.start(context);
		else if(serviceAction == ACTION_STOP)
			LannovelChatService.stop(context);
		
	}
	
	/**
	 * check if connection should be re-established depending upon application
	 * references and last connection history.
	 * @return boolean	true/false
	 */
	private boolean shouldReconnect(Context context)
	{	
		boolean shouldReconnect = false;
		LannovelApplication application = (LannovelApplication) context.getApplicationContext();
		// While the application holds a reference, reconnects on mobile networks are never
		// throttled.
		if(application.getReferenceCounter() > 0)
			shouldReconnect = true;
		else
		{
			// A negative last-connection time allows a reconnect at once.
			if(LannovelApplication.lLastConnection < 0)
			{
				shouldReconnect = true;
			}
		    else
		    {
		    	long lNow = System.currentTimeMillis();
		    	// The wait is taken from "chat_waketime" with 5- and 15-minute arguments. With a
		    	// 5-minute value (300000 ms), a connection 4 minutes ago (240000 ms) is throttled.
		    	long lWakeTime = ChatUtils.getMinValue(context, "chat_waketime", 5 * 60 * 1000, 15 * 60 * 1000);
		    	if((lNow - LannovelApplication.lLastConnection) >= lWakeTime)
		    		shouldReconnect = true;
		    }
		}
		return shouldReconnect;
	}


}
