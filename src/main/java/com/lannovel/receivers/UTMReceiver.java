/*
 * Reacts to any broadcast it receives without reading the intent. It sets the is_session_valid
 * flag in the localytics_preference store to false and deletes the stored utm_source, utm_medium
 * and utm_campaign key-values.
 */
package com.lannovel.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.utils.LogUtils;

public class UTMReceiver extends BroadcastReceiver
{
    private static final String TAG = LogUtils.buildTag("UTMReceiver");

    @Override
    public void onReceive(Context context, Intent intent)
    {
    	SharedPreferenceManager.putBoolean(context, "localytics_preference", "is_session_valid", false);
    	KeyValue.deleteKeyValue(context, "utm_source");
        KeyValue.deleteKeyValue(context, "utm_medium");
        KeyValue.deleteKeyValue(context, "utm_campaign");
    }
}
