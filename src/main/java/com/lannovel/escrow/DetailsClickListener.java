package com.lannovel.escrow;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;

/**
 * "Make an Offer" on a search-and-browse card of an escrow ad: opens the make-an-offer screen with
 * the ad's reserved and listed prices and its chat bundle (marked "makeoffer").
 */
public class DetailsClickListener implements View.OnClickListener {
    public final SNBAdModel ad;
    public final Context context;
    public final String trackingTag;
    public final String[] cityIds;
    public final Long currentCityId;
    public final String reservedPrice;
    public final String price;
    public final Bundle chatBundle;

    public DetailsClickListener(SNBAdModel ad, Context context, String trackingTag, String[] cityIds, Long currentCityId,
                                String reservedPrice, String price, Bundle chatBundle) {
        this.ad = ad;
        this.context = context;
        this.trackingTag = trackingTag;
        this.cityIds = cityIds;
        this.currentCityId = currentCityId;
        this.reservedPrice = reservedPrice;
        this.price = price;
        this.chatBundle = chatBundle;
    }

    @Override
    public void onClick(View v) {
        String gid = ad.getMetacategory() != null ? ad.getMetacategory().gid : "";
        GATracker.trackEventGA("lannovel", trackingTag + gid, "_mao_click");
        Bundle adDetails = new Bundle();
        adDetails.putString("title", ad.getTitle());
        adDetails.putString("categoryId", gid);
        adDetails.putString("pageName", trackingTag);
        adDetails.putBoolean("viewContactAllowed", currentCityId != null && EscrowHelper.arrayContains(String.valueOf(currentCityId), cityIds));
        String reserve = reservedPrice == null ? "" : reservedPrice.trim().replace(",", "");
        EscrowHelper.openMakeAnOfferScreen(context, reserve, price, "", gid, ad.getId(), chatBundle, adDetails);
    }
}
