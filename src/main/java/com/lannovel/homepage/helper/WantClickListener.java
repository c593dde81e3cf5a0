package com.lannovel.homepage.helper;

import android.content.Intent;
import android.view.View;

import com.lannovel.models.chat.ChatPresence;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.VAPActivity;

/**
 * "I want this" on a seller's "want" ad: the ad opens, where the user answers the buyer.
 */
public class WantClickListener implements View.OnClickListener {
    public final ViewProfileAdapter adapter;
    public final SNBAdModel ad;
    public final ChatPresence presence;

    public WantClickListener(ViewProfileAdapter adapter, SNBAdModel ad, ChatPresence presence) {
        this.adapter = adapter;
        this.ad = ad;
        this.presence = presence;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("lannovel", "lannovel_profile", "_want_click");
        Intent intent = new Intent(v.getContext(), VAPActivity.class);
        intent.putExtra("adId", ad.getId());
        intent.putExtra("from", "view_profile_want");
        v.getContext().startActivity(intent);
    }
}
