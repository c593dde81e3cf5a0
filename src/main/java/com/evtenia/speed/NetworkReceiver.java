package com.evtenia.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by LifecycleCallback while the app is in the foreground: notes each connectivity
 * change in the log, so the metrics of the requests around it can be read against it.
 */
class NetworkReceiver extends BroadcastReceiver {
    private static final String TAG = "libpz";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info != null && info.isConnected()) {
            PZLog.i(TAG, "network changed: " + info.getTypeName() + " " + info.getSubtypeName());
        } else {
            PZLog.i(TAG, "network changed: disconnected");
        }
    }
}
