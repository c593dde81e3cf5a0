package com.lannovel.ui.snbv2.adsnearyou;

import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.ArrayList;

import listeners.AnimationEndListener;

/**
 * Loading callback for the bottom ad pager; it appends each fetched page to the shared ads list
 * and refreshes the adapter.
 */
public class BottomAdsHelper implements com.lannovel.network.LannovelNetworkRequest.Callback<AdResponse> {
    public AnimationEndListener      adapter;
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
        // 8 is View.GONE; the spinner is hidden on failure as well as on success.
        rootView.findViewById(R.id.loading_progress).setVisibility(8);
        Toast.makeText(activity, "Error fetching ads", 0).show();
    }

    @Override
    public final void onSuccess(Object data) {

        AdResponse adResponse  = (AdResponse)data;
        currentPage            = adResponse.getPage();
        // Passes the response's hasNext flag and the page just loaded, so the fetcher knows
        // whether another page exists.
        adListFetcher.onFetchError(adResponse.getHasNext(), currentPage);

        rootView.findViewById(R.id.loading_progress).setVisibility(8);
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


}
