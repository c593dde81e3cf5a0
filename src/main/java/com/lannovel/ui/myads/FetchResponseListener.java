package com.lannovel.ui.myads;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.myads.MyAdsResponse;

import java.util.ArrayList;

/**
 * Hands a page of the user's inactive ads to its fetcher.
 */
public class FetchResponseListener implements Callback<MyAdsResponse>
{
	public final BaseAdListFetcher<MyAdsResponse.MyAdsApplication.Ad> fetcher;
	public final AdListRequest adListRequest;

	public FetchResponseListener(BaseAdListFetcher<MyAdsResponse.MyAdsApplication.Ad> fetcher, AdListRequest adListRequest)
	{
		this.fetcher = fetcher;
		this.adListRequest = adListRequest;
	}

	@Override
	public void onSuccess(Response<MyAdsResponse> response)
	{
		MyAdsResponse body = response != null ? response.body : null;
		if (body == null || body.MyAdsApplicationResponse == null || body.MyAdsApplicationResponse.MyAdsApplication == null)
		{
			fetcher.onPageLoaded(new ArrayList<MyAdsResponse.MyAdsApplication.Ad>(), false, adListRequest);
			return;
		}
		MyAdsResponse.MyAdsApplication application = body.MyAdsApplicationResponse.MyAdsApplication;
		fetcher.onPageLoaded(application.ads, application.hasNext, adListRequest);
	}

	@Override
	public void onError(NetworkException exception)
	{
		fetcher.onPageFailed(exception, adListRequest);
	}
}
