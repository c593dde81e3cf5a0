package com.lannovel.escrow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.old.utils.GATracker;

/**
 * "View Offers" on an ad of my ads: opens the offers buyers made on that ad (the seller's offer
 * page of my offers).
 */
public class EscrowOffersClickListener implements View.OnClickListener {

    public static final String SELLER_OFFERS_URL = "https://secure.shop.example/Escrow/MyOffers/getSellersOfferForm";

    public final MyAdsResponse.MyAdsApplication.Ad ad;
    public final Activity activity;

    public EscrowOffersClickListener(MyAdsResponse.MyAdsApplication.Ad ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("lannovel", "lannovel_myads", "_view_offers");
        Intent intent = new Intent(activity, MyOffersMSiteActivity.class);
        intent.setData(Uri.parse(SELLER_OFFERS_URL).buildUpon().appendQueryParameter("adId", ad.id).build());
        activity.startActivity(intent);
    }
}
