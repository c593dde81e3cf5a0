package com.lannovel.ui.snbv2.adsnearyou;

import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.ArrayList;

import nearby.AdsAdapterHolder;

/**
 * Loading callback for the bottom ad pager; it appends each fetched page to the shared ads list
 * and refreshes the adapter.
 */
public class BottomAdsHelper implements com.lannovel.network.LannovelNetworkRequest.Callback<AdResponse> {
    public AdsAdapterHolder          adapter;
    public BottomAdListFetcher       adListFetcher;
    public String                    currentPage;
    public SearchAndBrowseActivity   activity;
    public ArrayList                 ads;
    public com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter geoFilter;
    public View                      rootView;
    public androidx.viewpager.widget.ViewPager viewPager;

    @Override
    public final void onError(int code, String message) {
        adListFetcher.onFetchError(1, currentPage);
        // The spinner is hidden on failure as well as on success.
        rootView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
        Toast.makeText(activity, "Error fetching ads", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(AdResponse data) {

        AdResponse adResponse  = data;
        currentPage            = adResponse.getPage();
        // Passes the response's hasNext flag and the page just loaded, so the fetcher knows
        // whether another page exists.
        adListFetcher.onFetchError(adResponse.getHasNext(), currentPage);

        rootView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
        // A null ad list still advances currentPage but leaves the list and adapter untouched.
        if(adResponse.getAds()!= null) {
            ads.addAll(adResponse.getAds());
            adapter.notifyDataSetChanged();
        }
        // Only the first page jumps the pager back to item 0; later pages append without moving
        // it.
        if ("1".equals(currentPage)) {
            viewPager.setCurrentItem(0);
        }

    }

    /**
     * Ties the helper to the map screen: the cards' pager and progress of rootView, and the
     * fetcher of a pin's ads (searching for query).
     */
    public final void init(SearchAndBrowseActivity activity, View rootView, String query) {
        this.activity = activity;
        this.rootView = rootView;
        this.ads = new ArrayList();
        this.adListFetcher = new BottomAdListFetcher(activity, this, query);
        this.viewPager = rootView.findViewById(R.id.map_bottom_pager);
    }

    /** The cards' pager shows the neighbouring cards at its sides. */
    public final void setupPager() {
        adapter = new AdsAdapterHolder(this, activity.getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
    }

    /** Loads the ads of the tapped pin's area into the cards. */
    public final void loadAds(com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter filter, String filterJson) {
        geoFilter = filter;
        ads.clear();
        adapter.notifyDataSetChanged();
        rootView.findViewById(R.id.map_bottom_container).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
        android.os.Bundle params = activity.getSnBHelper2().buildSearchBundle();
        params.putString("geo_filter", filterJson);
        adListFetcher.onFetchSuccess(params);
    }

    /** The cards are hidden (the map's ads changed). */
    public final void hideBottomAdView() {
        rootView.findViewById(R.id.map_bottom_container).setVisibility(View.GONE);
    }
}
