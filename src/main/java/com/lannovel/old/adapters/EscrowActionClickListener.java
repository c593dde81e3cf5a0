package com.lannovel.old.adapters;

import android.view.View;

import com.lannovel.escrow.EscrowHelper;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

/**
 * "Contact Seller" on an escrow ad's card: the contact goes through the escrow offer form, where
 * the buyer can name a price.
 */
public class EscrowActionClickListener implements View.OnClickListener {
    public final LannovelXAdsinEscrowAdapter adapter;
    public final SearchAndBrowseActivity context;
    public final SNBAdModel ad;

    public EscrowActionClickListener(LannovelXAdsinEscrowAdapter adapter, SearchAndBrowseActivity context, SNBAdModel ad) {
        this.adapter = adapter;
        this.context = context;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        String gid = ad.getMetacategory() != null ? ad.getMetacategory().gid : "";
        GATracker.trackEventGA("lannovel", adapter.trackingPrefix + gid, "_escrow_contact_click");
        EscrowHelper.startMakeAnOffer(context, ad, "NO", adapter.trackingPrefix);
    }
}
