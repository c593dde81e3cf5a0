/*
 * Supplies the real-estate implementations of the search-and-browse factory contract. Each call
 * builds a fresh helper, fetcher or analytics object, and no interstitial ads adapter is offered.
 */
package com.lannovel.homes.snbv2;

import android.content.Context;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.BaseActivity;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.SnBHelper;

public class RESnbFactory implements SnBFactory
{
	public static volatile RESnbFactory instance;

	@Override
	public SnBHelper getSnBHelper(Context context)
	{
		return new RESnbHelper();
	}

	@Override
	public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter()
	{
		// Callers get null here, so any interstitial ad path must handle a missing adapter.
		return null;
	}

	@Override
	public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String fetchKey)
	{
		// The fetcher is configured through its fields, with request type 0, and the caller's
		// callback and key. The context must be a BaseActivity, or the cast below throws
		// ClassCastException.
		REAdListFetcher requestor = new REAdListFetcher();
		requestor.requestType = 0;
		requestor.callback = callback;
		requestor.fetchKey = fetchKey;
		requestor.activity = (BaseActivity) context;
		return requestor;
	}

	@Override
	public AnalyticsHelper getAnalyticsHelper(Context context)
	{
		return new REAnalyticsHelper();
	}
}
