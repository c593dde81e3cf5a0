package com.lannovel.ui.postadv2.base;

import android.content.DialogInterface;

/**
 * type 0: the description edit dialog closed (saved or not); the ad is submitted.
 * type 1: the retry dialog of the InstaConnect results (ShowResultsV2Activity) closed; it is no
 * longer shown again on resume.
 */
public class DismissListener implements DialogInterface.OnDismissListener {

    public final BasePostAdSubmitHandler handler;
    public final int type;

    public final Object host;

    public DismissListener(BasePostAdSubmitHandler handler, int type) {
        this.handler = handler;
        this.type = type;
        this.host = handler;
    }

    public DismissListener(Object host, int type) {
        this.handler = null;
        this.type = type;
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (type == 1 && host instanceof com.lannovel.selravo.instaconnect.activity.search.ShowResultsV2Activity) {
            ((com.lannovel.selravo.instaconnect.activity.search.ShowResultsV2Activity) host).retryPending = false;
            return;
        }
        if (type == 0 && handler.activity != null && !handler.activity.isFinishing()) {
            handler.submitAd();
        }
    }
}
