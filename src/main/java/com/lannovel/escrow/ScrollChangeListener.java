package com.lannovel.escrow;

import android.view.View;

/** The primary button of the seller's offer page: accepts the buyer's offer. */
public class ScrollChangeListener implements View.OnClickListener {

    public final SellerPickDetails activity;

    public ScrollChangeListener(SellerPickDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.offerMissing) {
            return;
        }
        activity.actionType = SellerPickDetails.TYPE.ACCEPT;
        activity.sendOfferStatusUpdate();
    }
}
