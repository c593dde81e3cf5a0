package com.lannovel.homepage.helper;

import android.content.Intent;
import android.view.View;

import com.lannovel.models.ad.LannovelAd;
import com.lannovel.ui.vapv2.VAPActivity;

import java.util.ArrayList;

/**
 * A tap on an ad card of a home ads carousel opens the ad, with the carousel's ads to swipe
 * through.
 */
public class CarouselItemClickListener implements View.OnClickListener {
    public final HomeCarouselAdapter adapter;
    public final int position;

    public CarouselItemClickListener(HomeCarouselAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> ids = new ArrayList<>();
        for (Object item : adapter.items) {
            ids.add(((LannovelAd) item).id);
        }
        Intent intent = new Intent(v.getContext(), VAPActivity.class);
        intent.putExtra("adId", ids.get(position));
        intent.putExtra("ad_id_list", ids);
        intent.putExtra("position", position);
        intent.putExtra("from", "homepage_carousel");
        v.getContext().startActivity(intent);
    }
}
