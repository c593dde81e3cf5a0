package com.lannovel.ui.postadv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Broadcasts for the image step. type 0: connectivity changed; when the device is back online the
 * images still waiting are uploaded. type 1: an activity result delegated to the fragment
 * (extras requestCode, resultCode, data).
 */
public class FragmentBroadcastReceiver extends BroadcastReceiver {

    public final BaseImageFragment fragment;
    public final int type;

    public FragmentBroadcastReceiver(BaseImageFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.getActivity() == null) {
            return;
        }
        switch (type) {
            case 0: {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                if (info != null && info.isConnected() && fragment.pendingCount.get() == 0) {
                    fragment.startUpload(false);
                }
                break;
            }
            case 1: {
                if (intent.hasExtra("requestCode")) {
                    fragment.onActivityResult(intent.getIntExtra("requestCode", 0),
                            intent.getIntExtra("resultCode", 0), (Intent) intent.getParcelableExtra("data"));
                }
                break;
            }
        }
    }
}
