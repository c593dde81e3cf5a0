package com.lannovel.escrow;

import android.content.Context;
import android.view.View;

import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;

/**
 * "Buy Now" on a search-and-browse card of an escrow ad: opens the offer form with the ad's price
 * fixed. The allowed cities for viewing the seller's contact and the user's city go along with the
 * tracking.
 */
public class RoleCheckChangeListener implements View.OnClickListener {
    public final SNBAdModel ad;
    public final String[] cityIds;
    public final Long currentCityId;
    public final Context context;
    public final String trackingTag;

    public RoleCheckChangeListener(SNBAdModel ad, String[] cityIds, Long currentCityId, Context context, String trackingTag) {
        this.ad = ad;
        this.cityIds = cityIds;
        this.currentCityId = currentCityId;
        this.context = context;
        this.trackingTag = trackingTag;
    }

    @Override
    public void onClick(View v) {
        String gid = ad.getMetacategory() != null ? ad.getMetacategory().gid : "";
        boolean contactCity = currentCityId != null && EscrowHelper.arrayContains(String.valueOf(currentCityId), cityIds);
        GATracker.trackEventGA("lannovel", trackingTag + gid, contactCity ? "_buynow_click_contact_city" : "_buynow_click");
        EscrowHelper.startMakeAnOffer(context, ad, "YES", trackingTag);
    }
}
