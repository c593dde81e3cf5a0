/*
 * Continues a search-and-browse result list inside the view-ad screen. On the first loadAdIds call
 * it rebuilds a list fetcher from the query bundle in the session intent and restores that
 * fetcher's saved state from the session extras. Each call then asks the fetcher to fetch more.
 * Results go to an SnBAdListCallback that holds this loader, and applyAdIds appends ids to the
 * session.
 */
package com.lannovel.ui.vapv2.adIdListLoaders;

import loadercallbacks.SnBAdListCallback;

import android.content.Intent;
import android.os.Bundle;

import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.vapv2.AdIdListLoader;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.ArrayList;

/**
 * Loads adIdList for Search and Browse Ads. The AdListFetcher is created lazily.
 */
public class SnBAdIdListLoader implements AdIdListLoader
{
	public AdListFetcher fetcher;
	public final BaseVapSession session;

	public SnBAdIdListLoader(BaseVapSession vapSession)
	{
		this.session = vapSession;
	}

	@Override
	public final void loadAdIds(int startIndex, final VAPActivity activity) {
		BaseVapSession session = this.session;
		try
		{
			// The fetcher is built once and reused. If "snbMasterBundle" is missing, getBundle
			// throws before fetcher is assigned; the catch swallows it and the next call retries
			// the build.
			if (fetcher == null)
			{
				Intent intent = session.intent;
				Bundle extras = session.extras;
				Bundle masterBundle = intent.getBundleExtra("snbMasterBundle");
				Bundle bundle = masterBundle.getBundle("query_bundle");

				fetcher = SearchAndBrowseActivity.resolveCategory(bundle, null).getSnBFactory()
						.getAdListFetcher(activity, new SnBAdListCallback(this), null);
				fetcher.onFetchStarted(extras.getBundle("fetchState"));
			}

			fetcher.canFetch(null);
		}
		catch (Exception e)
		{
			// ignore, this will prevent vap from crash.
		}
	}

	/**
	 * Subclasses override this to rewrite ids before they reach the session, as the escrow loader
	 * does.
	 */
	public void applyAdIds(ArrayList<String> sourceList, ArrayList<String> messageIds) {
		session.appendAdIds(sourceList, messageIds);
	}
}
