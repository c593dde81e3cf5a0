package com.lannovel.ui.myads;

import com.lannovel.android.api.LannovelRequest;

import java.util.List;

/**
 * Fetches pages of a list into the data session under the list's key. Subclasses build and send
 * the request of the next page; the response callback hands the page to onPageLoaded.
 *
 * @param <T> the type of the list's rows
 */
public class BaseAdListFetcher<T> implements AdListFetcher
{
	public final DataSession dataSession;
	/** The key of the list in the data session. */
	public final String sessionKey;
	public final String repoKey;
	public LannovelRequest lannovelRequest;
	public LannovelRequest request;

	public BaseAdListFetcher(DataSession dataSession, String key)
	{
		this.dataSession = dataSession;
		this.sessionKey = key;
		this.repoKey = key;
	}

	@Override
	public LannovelRequest fetchAds(AdListRequest adListRequest)
	{
		return buildRequest(adListRequest);
	}

	/** Builds and sends the request of the next page. */
	public LannovelRequest buildRequest(AdListRequest adListRequest)
	{
		return null;
	}

	/** Appends a fetched page to the session and tells the request's listener. */
	public void onPageLoaded(List<T> rows, boolean hasNext, AdListRequest adListRequest)
	{
		dataSession.addPage(sessionKey, rows, hasNext);
		if (adListRequest != null && adListRequest.listener != null)
		{
			adListRequest.listener.onDataLoaded(0, adListRequest.initialData);
		}
	}

	public void onPageFailed(Exception error, AdListRequest adListRequest)
	{
		if (adListRequest != null && adListRequest.listener != null)
		{
			adListRequest.listener.onDataError(error);
		}
	}
}
