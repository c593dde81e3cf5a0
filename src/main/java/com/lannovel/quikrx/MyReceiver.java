/*
 * Receives a broadcast and, through the receiving context, asks the connectivity service for the
 * active network.
 */
package com.lannovel.quikrx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.getActiveNetworkInfo();
    }
}
