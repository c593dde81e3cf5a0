/*
 * Singleton enum that hands the new-cars search-and-browse screen its collaborators: an ad list
 * fetcher set up for a given url, a helper preloaded with three sort labels, an analytics helper
 * and a horizontal shortlist helper. Each getter builds a new object on every call, so callers
 * never share state through the factory. The interstitial ads getter returns null.
 */
package com.lannovel.cars.newcars.snb;

import android.content.Context;
import android.text.TextUtils;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.ShortlistHelper;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalShortlistHelper;

public enum NewCarsSnBFactory implements SnBFactory {

    INSTANCE;

    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String url) {
        NewCarsAdListFetcher fetcher = new NewCarsAdListFetcher();
        fetcher.status = AdListFetcher.FetchStatus.STATUS_INIT;
        fetcher.callback = callback;
        fetcher.url = url;
        // fromUrl is true only for a url with a "search" or "browse" segment to read filters
        // from; paging always starts at page 0 with STATUS_INIT.
        fetcher.fromUrl = url != null && !TextUtils.isEmpty(url) && (url.contains("search") || url.contains("browse"));
        fetcher.currentPage = 0;
        return fetcher;
    }

    @Override
    public SnBHelper getSnBHelper(Context context) {
        NewCarsSnBHelper helper = new NewCarsSnBHelper();

        // Index 2 makes "Most Popular" the preselected choice in the sort dialog that
        // NewCarsSnBHelper shows from its sort menu item.
        helper.sortIndex = 2;
        helper.sortOptions = new String[]{
                "Highest Price",
                "Lowest Price",
                "Most Popular"
        };

        return helper;
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(Context context) {
        return new NewCarsAnalyticsHelper();
    }

    public ShortlistHelper getShortlistHelper() {
        return new HorizontalShortlistHelper();
    }

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        // Null here means this screen is given no interstitial ads adapter.
        return null;
    }

}
