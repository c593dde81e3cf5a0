/*
 * Checks with the server whether the stored GCM registration ID is still valid, and clears cached
 * image folders each time a broadcast arrives. onReceive saves the context in a field, then calls
 * register only when ConnectionDetector reports internet access. It also starts a thread that
 * deletes the "homePage", "vap" and "cachedAds" image caches whether or not the device is online.
 * register posts the stored ID and notification settings to the server and reads the reply. The
 * reply decides whether GCMRegistrar should request a fresh ID, and whether the notification
 * pop-up is shown.
 */
package com.lannovel.old;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gcm.GCMRegistrar;
import com.lannovel.LannovelApplication;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.NotificationUtils;
import com.lannovel.old.utils.TheFileManager;
import com.lannovel.old.utils.UserUtils;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class GCMCheckReceiver extends BroadcastReceiver {
    public Context context;
    public String newGCMregId;
    LannovelApplication gApp;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        gApp = (LannovelApplication) context.getApplicationContext();
        // Without connectivity the server check is skipped for this broadcast, but the cache
        // cleanup below still runs.
        ConnectionDetector cd = new ConnectionDetector(context);
        if (cd.isInternetAvailable())
            register(context);
        // File deletion runs on its own thread so it stays off the main thread that onReceive is
        // called on.
        new Thread() {
            @Override
            public void run() {
                TheFileManager.deleteImages(context, "homePage");
                TheFileManager.deleteImages(context, "vap");
                TheFileManager.deleteImages(context, "cachedAds");
            }
        }.start();
    }

    /**
     * Register this account/device pair within the server.
     */

    public void register(Context context) {
        String userEmail = KeyValue.getValue(context, "email");
        // Devices with no saved email are never checked, because the server request is keyed by
        // that email.
        if (!TextUtils.isEmpty(userEmail)) {
            Bundle bund = new Bundle();
            bund.putString("gcmRegId", KeyValue.getValue(context, "gcm_regID"));
            bund.putString("demail", UserUtils.getUserDemail());
            bund.putString("app_notif_status", NotificationUtils.getNotificationTab(context));
            // The email is URL-encoded into the query string, while the registration ID, demail
            // and notification tab status go in the POST body.
            AsyncRequest.doRequest("https://api.example/api?method=verifyUserGCMRegId&email=" + Uri.encode(userEmail), "POST", bund, new Handlers.ResponseHandler() {

                @Override
                public void onError(Exception e) {
                }

                // Errors are ignored, so a failed check leaves the current registration and pop-up
                // setting unchanged until the next broadcast.
                @Override
                public void onComplete(XmlPullParser xpp) {
                    HashMap<String, String> checkRegId = new HashMap<String, String>();
                    checkRegId = ApiRepo.checkGcmRegId(xpp);
                    // A "doGenerate" value of "1" means the server rejected or lacks the ID, so a
                    // new GCM registration is started. Any other value keeps the current ID.
                    if (checkRegId.get("doGenerate").equals("1")) {
                        GCMRegistrar.register(context.getApplicationContext(), "YOUR_GCM_SENDER_ID");
                    }
                    // The "showPopup" value is stored on every successful reply, whatever
                    // "doGenerate" was.
                    NotificationUtils.setNotificationPopUp(context, checkRegId.get("showPopup"));
                }
            });
        }
    }

}
