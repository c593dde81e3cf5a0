/*
 * Inflates the nearby-ads layout and hands it to a HomeAdsNearYouHelper, which needs a
 * FragmentActivity. Without one, the view is hidden and the helper stays null, so every helper
 * call below is skipped. On each start the helper is registered with the activity's location
 * fetcher and a location request is made. Resume and destroy pass through to the helper, and stop
 * clears its started flag. Menu, pause, saved-state and user-change callbacks do nothing.
 */
package com.lannovel.homepage.personalizedhp.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.homepage.helper.HomeAdsNearYouHelper;
import com.lannovel.homepage.personalizedhp.components.comm.CommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.models.NearbyAdsWidget;
import com.lannovel.utils.LocationFetcherFragment;

import org.json.JSONObject;

public class NearbyAdsComponent extends BaseComponent<NearbyAdsWidget> {

    /**
     * Null until setUpView runs with a FragmentActivity context; each callback checks for null
     * first.
     */
    public HomeAdsNearYouHelper nearbyAdsHelper;

    public NearbyAdsComponent(Context context, JSONObject data, CommunicatorProvider communicatorProvider) {
        super(context, data, communicatorProvider);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public final View createView(Context context, ViewGroup container, JSONObject data) {
        return LayoutInflater.from(context).inflate(R.layout.layout_nearby_ads, container, false);
    }

    @Override
    public final void onUserChanged(long userId) {
    }

    @Override
    public final void setUpView(View componentView) {
        if (context instanceof FragmentActivity) {
            nearbyAdsHelper = new HomeAdsNearYouHelper(componentView, (FragmentActivity) context);
            nearbyAdsHelper.onViewCreated();
        } else {
            componentView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        if (nearbyAdsHelper != null) {
            nearbyAdsHelper.onDestroy();
        }
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
        if (nearbyAdsHelper != null) {
            nearbyAdsHelper.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public final void onStart() {
        if (nearbyAdsHelper != null) {
            LocationFetcherFragment fetcher = LocationFetcherFragment.findOrCreate(nearbyAdsHelper.activity);
            fetcher.addCallback(nearbyAdsHelper);
            fetcher.tryRequestLocation(false);
        }
    }

    @Override
    public final void onStop() {
        if (nearbyAdsHelper != null) {
            nearbyAdsHelper.started = false;
        }
    }
}
