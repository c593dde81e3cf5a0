package com.lannovel.old;

import android.content.Context;

import com.lannovel.old.utils.Utils;

/** Whether the device is online. */
public class ConnectionDetector {

    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isInternetAvailable() {
        return Utils.isNetworkAvailable(context);
    }
}
