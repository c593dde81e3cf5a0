package com.pelvomex.truevaluesdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State of one licence validation (TrueValueSDK.validateLicense), plus what all validations
 * share: the application context, the client key loaded by LicenseLoadTask and the licence
 * server's last refusal message.
 */
public class LicenseCheck {
    public static Context appContext;
    public static String storedKey;
    public static String errorDetail = "";

    public String result;
    public boolean validated;
    public String message;
    public Activity activity;
    public boolean internetAvailable;

    /**
     * True when the active network is connected; false without a context or a network.
     */
    public static boolean isInternetConnected() {
        if (appContext == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
