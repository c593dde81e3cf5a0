/*
 * A single enum instance supplies the escrow search-and-browse parts: the escrow ad list fetcher
 * and analytics helper, an escrow SnB helper with "snb_" key naming, and the horizontal shortlist
 * helper. No interstitial ads adapter is provided.
 */
package com.lannovel.escrow.snb2;

import android.content.Context;

import com.lannovel.LannovelApplication;
import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.ShortlistHelper;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalShortlistHelper;

public enum EscrowSnBFactory implements SnBFactory {
    INSTANCE;
    
    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String listingFragId) {
        return new EscrowAdListFetcher(context, callback, listingFragId);
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(Context context) {
        return  new EscrowAnalyticsHelper();
    }

    @Override
    public SnBHelper getSnBHelper(Context context) {
        // The helper's prefix is "snb_" and its suffix is empty. It always uses the application
        // context, not the context that was passed in.
        EscrowSnBHelper escrowSnBHelper = new EscrowSnBHelper();
        escrowSnBHelper.prefix = "snb_";
        escrowSnBHelper.suffix = "";
        escrowSnBHelper.context = LannovelApplication.context;
        return escrowSnBHelper;
    }

    public ShortlistHelper getShortlistHelper() {
        return new HorizontalShortlistHelper();
    }

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter() {
        // Escrow listings have no interstitial ads adapter, so callers get null.
        return null;
    }
}
