package com.lannovel.escrow;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

/** The second link of an accepted offer's status message: a call to the buyer. */
public class RetryCallback extends ClickableSpan {

    public final SellerDetails activity;

    public RetryCallback(SellerDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(activity.buyerPhone)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.buyerPhone)));
        } catch (ActivityNotFoundException e) {
            // no dialer
        }
    }
}
