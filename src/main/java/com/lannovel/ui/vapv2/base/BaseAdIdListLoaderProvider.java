/*
 * Picks the loader that extends the view-ad session's id list. It checks, in order, for a
 * matching-ads origin, a user profile with more than one ad, the similar-swipe intent flag, and a
 * search-and-browse bundle with more than one ad; if none applies, it returns the default loader.
 * Each loader is created on first need and cached in its field, and subclasses can override
 * getSnbLoader to swap that loader.
 */
package com.lannovel.ui.vapv2.base;

import com.lannovel.ui.vapv2.AdIdListLoader;
import com.lannovel.ui.vapv2.AdIdListLoaderProvider;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.ui.vapv2.adIdListLoaders.MatchingAdsIdListLoader;
import com.lannovel.ui.vapv2.adIdListLoaders.SimilarAdsIdListLoader;
import com.lannovel.ui.vapv2.adIdListLoaders.SnBAdIdListLoader;
import com.lannovel.ui.vapv2.adIdListLoaders.UserAdIdListLoader;

public class BaseAdIdListLoaderProvider implements AdIdListLoaderProvider {

	public final BaseVapSession session;
	public SimilarAdsIdListLoader similarLoader;
	public MatchingAdsIdListLoader matchingLoader;
	public UserAdIdListLoader userLoader;
	public SnBAdIdListLoader snbLoader;

	public BaseAdIdListLoaderProvider(BaseVapSession session) {
		this.session = session;

	}


	@Override
	public final AdIdListLoader getLoader()
	{
		BaseVapSession session = this.session;
		if (Util.isFromMatchingAds(session))
		{
			if (matchingLoader == null)
			{
				matchingLoader = new MatchingAdsIdListLoader(session);
			}
			return matchingLoader;
		}

		// getSource() may be null here; a null source is not a user profile.
		if("userprofile".equals(session.getSource()) && session.getAdIdListCopy().size() > 1)
		{
			if (userLoader == null)
			{
				userLoader = new UserAdIdListLoader(session);
			}
			return userLoader;
		}

		if (session.intent.getBooleanExtra("similar_swipe_mode",false))
		{
			if (similarLoader == null)
			{
				similarLoader = new SimilarAdsIdListLoader(session);
			}
			return similarLoader;
		}

		// Without the search bundle, or with at most one id, the shared DEFAULT loader is returned
		// and no search loader is created.
		if ((session.intent.getBundleExtra("snbMasterBundle") == null || session.getAdIdListCopy().size() <= 1)) {
			return AdIdListLoader.DEFAULT;
		}

		return getSnbLoader();
	}

	public SnBAdIdListLoader getSnbLoader()
	{
		if (snbLoader == null)
		{
			snbLoader = new SnBAdIdListLoader(session);
		}
		return snbLoader;
	}
}
