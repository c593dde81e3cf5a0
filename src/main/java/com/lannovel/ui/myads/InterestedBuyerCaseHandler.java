/*
 * Opens the interested-buyers screen for a clicked ad. Only onClick does work: it logs an
 * analytics event, takes the Ad from the view's tag and starts InterestedBuyersActivity with from
 * set to myads and the ad's id. The other callbacks are empty.
 */
package com.lannovel.ui.myads;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.interestedbuyers.InterestedBuyersActivity;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.old.utils.GATracker;

public class InterestedBuyerCaseHandler implements UseCaseHandler {
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onEvent(String event) {

    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("lannovel", "lannovel_myads", "interested_buyers");
        // The view's default tag must hold the Ad, as MyAdsListAdapter sets on its CTA buttons.
        // Any other object fails this cast.
        MyAdsResponse.MyAdsApplication.Ad ad = (MyAdsResponse.MyAdsApplication.Ad) v.getTag();
        Intent intent = new Intent(v.getContext(), InterestedBuyersActivity.class);
        intent.putExtra("from", "myads");
        intent.putExtra("ad_id", ad.id);
        v.getContext().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }
}
