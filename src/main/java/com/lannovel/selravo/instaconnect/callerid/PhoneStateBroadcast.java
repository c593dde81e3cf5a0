package com.lannovel.selravo.instaconnect.callerid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * While an InstaConnect search runs (the results screen enables this receiver), the caller id
 * goes when the phone returns to idle.
 */
public class PhoneStateBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            context.stopService(new Intent(context, HUD.class));
        }
    }
}
