package com.lannovel.old.utils;

import android.content.Context;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * The reply to the device registration: a success records that the advertising id was sent, a
 * failure that it was not (so the next start sends it again).
 */
public class ContainerClickListener implements Callback<String> {

    private final Context context;

    public ContainerClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Response<String> response) {
        SharedPreferenceManager.putBoolean(context, "google_ad_preferences", "is_advertising_id_send", true);
        GATracker.trackEvent("", "app_device_register", "_success");
    }

    @Override
    public void onError(NetworkException exception) {
        SharedPreferenceManager.putBoolean(context, "google_ad_preferences", "is_advertising_id_send", false);
        GATracker.trackEvent("", "app_device_register", "_fail");
    }
}
