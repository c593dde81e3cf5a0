/*
 * Re-sends two bazaar actions as in-app broadcasts. Work queued with the END or START action is
 * re-broadcast through LocalBroadcastManager as a new intent that carries only that action, so any
 * extras on the incoming intent are dropped. Any other action is ignored.
 */
package com.lannovel.services;

import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannovel.utils.LogUtils;

public class LannovelBazaarService extends JobIntentService {
    public static final int DEFAULT_FLAG = 0;

    static {
        LogUtils.buildTag("LannovelBazaarService");
    }

    @Override
    public final void onHandleWork(Intent intent) {


        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        // The incoming intent must carry an action, because getAction() is dereferenced directly.
        if(intent.getAction().equals("com.lannovel.intent.action.LANNOVEL_BAZAAR_END")) {
            Intent intentBazaar = new Intent("com.lannovel.intent.action.LANNOVEL_BAZAAR_END");
            localBroadcastManager.sendBroadcast(intentBazaar);
        }
        else if(intent.getAction().equals("com.lannovel.intent.action.LANNOVEL_BAZAAR_START")) {
            Intent intentBazaar = new Intent("com.lannovel.intent.action.LANNOVEL_BAZAAR_START");
            localBroadcastManager.sendBroadcast(intentBazaar);
        }

    }
}
