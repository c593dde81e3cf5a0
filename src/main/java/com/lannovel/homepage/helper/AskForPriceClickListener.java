package com.lannovel.homepage.helper;

import android.content.Intent;
import android.view.View;

import com.lannovel.models.ad.LannovelAd;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.VAPActivity;

/**
 * "Ask for price" on a carousel card: the ad opens, where the seller can be asked.
 */
public class AskForPriceClickListener implements View.OnClickListener {
    public final HomeCarouselAdapter adapter;
    public final LannovelAd ad;

    public AskForPriceClickListener(HomeCarouselAdapter adapter, LannovelAd ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("lannovel", "lannovel_askforprice", GATracker.CODE.CLICK.toString());
        Intent intent = new Intent(v.getContext(), VAPActivity.class);
        intent.putExtra("adId", ad.id);
        intent.putExtra("from", "ask_for_price");
        v.getContext().startActivity(intent);
    }
}
