package com.lannovel.sync_n_scan;

import android.content.Context;

/**
 * Reads the device facts of a sync'n'scan report through the application context it holds.
 */
public class GetDeviceInfo {
    public final Context context;

    public GetDeviceInfo(Context context) {
        this.context = context;
    }
}
