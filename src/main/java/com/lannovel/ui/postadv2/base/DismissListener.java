package com.lannovel.ui.postadv2.base;

import android.content.DialogInterface;

/** type 0: the description edit dialog closed (saved or not); the ad is submitted. */
public class DismissListener implements DialogInterface.OnDismissListener {

    public final BasePostAdSubmitHandler handler;
    public final int type;

    public DismissListener(BasePostAdSubmitHandler handler, int type) {
        this.handler = handler;
        this.type = type;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (type == 0 && handler.activity != null && !handler.activity.isFinishing()) {
            handler.submitAd();
        }
    }
}
