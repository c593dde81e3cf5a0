package com.lannovel.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * The Play in-app update of the home page: the AppUpdateManager the home page asks for an update
 * (a flexible update is started with request code UPDATE_REQUEST_CODE) and the listener told of
 * the download's progress. onUpdateResult records the user's answer to the update dialog; a
 * refusal is remembered (declinedAt) so the home page does not ask again at once.
 */
public class InAppUpdateUtils {
    public static final int UPDATE_REQUEST_CODE = 6969;
    public static final String DECLINED_AT_KEY = "in_app_update_declined_at";

    public AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener installListener;

    /**
     * The helper for context; callback, when it is an InstallStateUpdatedListener, hears the
     * update's install state until unregister.
     */
    public static InAppUpdateUtils create(Context context, Object callback) {
        InAppUpdateUtils utils = new InAppUpdateUtils();
        try {
            utils.appUpdateManager = AppUpdateManagerFactory.create(context.getApplicationContext());
        } catch (RuntimeException e) {
            // Play services missing: no in-app update
            utils.appUpdateManager = null;
        }
        if (utils.appUpdateManager != null && callback instanceof InstallStateUpdatedListener) {
            utils.installListener = (InstallStateUpdatedListener) callback;
            utils.appUpdateManager.registerListener(utils.installListener);
        }
        return utils;
    }

    public void unregister() {
        if (appUpdateManager != null && installListener != null) {
            appUpdateManager.unregisterListener(installListener);
        }
    }

    /** The answer to the update dialog (the result code of request UPDATE_REQUEST_CODE). */
    public static void onUpdateResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            GATracker.trackEvent("lannovel", "lannovel_inappupdate", "_accepted");
            SharedPreferenceManager.putLong(0L, DECLINED_AT_KEY, LannovelApplication.context);
        } else {
            GATracker.trackEvent("lannovel", "lannovel_inappupdate", "_declined");
            SharedPreferenceManager.putLong(System.currentTimeMillis(), DECLINED_AT_KEY, LannovelApplication.context);
        }
    }

    /** When the user last refused the update (ms, 0 = never). */
    public static long declinedAt() {
        return SharedPreferenceManager.getLong(LannovelApplication.context, DECLINED_AT_KEY, 0L);
    }
}
