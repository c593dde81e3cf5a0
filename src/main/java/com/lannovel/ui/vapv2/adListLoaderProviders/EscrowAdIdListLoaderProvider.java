/*
 * Keeps the base loader selection unchanged, except that the search-and-browse loader it creates
 * is the escrow variant that strips the id prefix; that loader is created once and cached in the
 * inherited field.
 */
package com.lannovel.ui.vapv2.adListLoaderProviders;

import com.lannovel.ui.vapv2.adIdListLoaders.LannovelXAdsInEscrowAdListLoader;
import com.lannovel.ui.vapv2.adIdListLoaders.SnBAdIdListLoader;
import com.lannovel.ui.vapv2.base.BaseAdIdListLoaderProvider;
import com.lannovel.ui.vapv2.base.BaseVapSession;

public class EscrowAdIdListLoaderProvider extends BaseAdIdListLoaderProvider {
	public EscrowAdIdListLoaderProvider(BaseVapSession session)
	{
		super(session);
	}

	@Override
	public final SnBAdIdListLoader getSnbLoader()
	{
		if (snbLoader == null)
		{
			snbLoader = new LannovelXAdsInEscrowAdListLoader(session);
		}
		return snbLoader;
	}

}
