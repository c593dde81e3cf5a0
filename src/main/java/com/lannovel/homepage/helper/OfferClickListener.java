package com.lannovel.homepage.helper;

import android.content.Intent;
import android.view.View;

import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.VAPActivity;

/**
 * "Make an offer" on a seller's ad: the ad opens ready for the offer.
 */
public class OfferClickListener implements View.OnClickListener {
    public final ViewProfileAdapter adapter;
    public final SNBAdModel ad;

    public OfferClickListener(ViewProfileAdapter adapter, SNBAdModel ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("lannovel", "lannovel_profile", "_make_offer_click");
        Intent intent = new Intent(v.getContext(), VAPActivity.class);
        intent.putExtra("adId", ad.getId());
        intent.putExtra("makeoffer", true);
        intent.putExtra("from", "view_profile");
        v.getContext().startActivity(intent);
    }
}
