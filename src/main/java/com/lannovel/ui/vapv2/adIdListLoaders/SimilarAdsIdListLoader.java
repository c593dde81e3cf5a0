package com.lannovel.ui.vapv2.adIdListLoaders;

import adcallbacks.CompareResponseCallback;

import com.lannovel.old.ui.SimilarAdsManagerV2;
import com.lannovel.ui.vapv2.AdIdListLoader;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.base.BaseVapSession;

/**
 * Loads similar ads for similar swipe
 *
 */
public class SimilarAdsIdListLoader implements AdIdListLoader
{
    public final BaseVapSession session;

    public SimilarAdsIdListLoader(BaseVapSession session) {

        this.session = session;
	}

	/**
	 * Worked numbers for the page below: startIndex 0 gives page 1, 3 gives page 2, 11 gives page
	 * 3.
	 */
	@Override
	public final void loadAdIds(int startIndex, final VAPActivity activity)
	{
		// Page of the similar ads feed that holds the given index
		int pageNo = (startIndex + 5) / 8 + 1;

		// The similar feed is keyed on the ad at session.pageOffset, not on startIndex.
		final String adId = session.getAdIdListCopy().get(session.pageOffset);
		SimilarAdsManagerV2.fetchSimilarAds(activity, adId, pageNo, new CompareResponseCallback(this, 10));
	}
}
