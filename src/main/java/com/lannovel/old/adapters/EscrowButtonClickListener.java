package com.lannovel.old.adapters;

import android.view.View;

import com.lannovel.escrow.EscrowHelper;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;

/**
 * "Buy Now" on a new QPS ad's card: opens the offer form with the ad's price fixed.
 */
public class EscrowButtonClickListener implements View.OnClickListener {
    public final LannovelXAdsinEscrowAdapter adapter;
    public final SNBAdModel ad;

    public EscrowButtonClickListener(LannovelXAdsinEscrowAdapter adapter, SNBAdModel ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        String gid = ad.getMetacategory() != null ? ad.getMetacategory().gid : "";
        GATracker.trackEventGA("lannovel", adapter.trackingPrefix + gid, "_qps_buynow_click");
        EscrowHelper.startMakeAnOffer(v.getContext(), ad, "YES", adapter.trackingPrefix);
    }
}
