/*
 * Sends an analytics event for an upgrade tap, then opens UpgradeYourAdActivity with the ad from
 * the view's tag and the origin "myads". The handler's other callbacks do nothing.
 */
package com.lannovel.ui.myads;

import android.content.Intent;
import android.view.View;

import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.old.utils.GATracker;

public class UpgradeAdUseCaseHandler implements UseCaseHandler {

    @Override
    public final void onClick(View view) {

        GATracker.trackEvent("lannovel", "lannovel_myads", "_upgradead");
        final MyAdsResponse.MyAdsApplication.Ad ad = (MyAdsResponse.MyAdsApplication.Ad) view.getTag();
        Intent intent;
        intent = new Intent(view.getContext(), UpgradeYourAdActivity.class);
        intent.putExtra("from", "myads");
        // The ad is passed as an intent extra, so its type must be Parcelable or Serializable for
        // putExtra to accept it.
        intent.putExtra("ad", ad);
        view.getContext().startActivity(intent);
    }

    @Override
    public final void onEvent(String eventType) {
        //do nothing
    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
