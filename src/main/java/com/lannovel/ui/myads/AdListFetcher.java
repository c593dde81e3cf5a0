package com.lannovel.ui.myads;

import com.lannovel.android.api.LannovelRequest;

/**
 * Fetches the next page of a list into the data session and tells the request's listener.
 */
public interface AdListFetcher
{
	LannovelRequest fetchAds(AdListRequest adListRequest);
}
