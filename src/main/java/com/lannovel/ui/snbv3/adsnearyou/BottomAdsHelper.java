/*
 * Receives pages of nearby ads for a bottom pager. Each success appends the ads to the shared
 * list, refreshes the adapter and hides the progress bar. All public fields must be set before a
 * response arrives.
 */
package com.lannovel.ui.snbv3.adsnearyou;

import nearby.AdsAdapterHolder;

import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv3.AdResponse;
import com.lannovel.ui.snbv3.SearchAndBrowseActivity;
import com.lannovel.ui.snbv3.adsnearyou.models.GeoFilter;

import java.util.ArrayList;

public class BottomAdsHelper implements LannovelNetworkRequest.Callback<AdResponse> {

    public ViewPager pager;
    public View rootView;
    public BottomAdListFetcher listFetcher;
    public GeoFilter geoFilter;
    public ArrayList ads;
    public AdsAdapterHolder adapter;
    public SearchAndBrowseActivity activity;
    public String page;

    @Override
    public final void onSuccess(AdResponse adResponse) {
        page = adResponse.getPage();
        // Hands the fetcher the hasNext value and the page on success as well as on failure.
        listFetcher.onFetchError(adResponse.getHasNext(), page);
        rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
        if (adResponse.getAds() != null) {
            ads.addAll(adResponse.getAds());
            adapter.notifyDataSetChanged();
        }

        // Only the first page moves the pager back to its first card; later pages keep the current
        // position.
        if ("1".equals(page)) {
            pager.setCurrentItem(0);
        }
    }

    @Override
    public final void onFailure(int error, String message) {
        // page still holds the last successful page, or null if none has arrived.
        listFetcher.onFetchError(1, page);
        rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
        Toast.makeText(activity, "Error fetching ads", Toast.LENGTH_SHORT).show();
    }
}
