/*
 * Strips a leading "quikrx_" from each incoming ad id and leaves other ids unchanged, then hands
 * the rewritten list and the unchanged message ids to the search-and-browse loader, which appends
 * them to the session.
 */
package com.lannovel.ui.vapv2.adIdListLoaders;

import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.ArrayList;

/**
 * Lazy loads adIdList for LannovelXAds In escrow.
 */
public class LannovelXAdsInEscrowAdListLoader extends SnBAdIdListLoader
{
	public LannovelXAdsInEscrowAdListLoader(BaseVapSession vapSession)
	{
		super(vapSession);
	}

	@Override
	public final void applyAdIds(ArrayList<String> sourceList, ArrayList<String> messageIds)
	{
		ArrayList<String> ads = new ArrayList<>();
		for (String source : sourceList)
		{
			// Only a leading prefix is removed, so "quikrx_123" becomes "123", while "123" or
			// "a_quikrx_1" pass through as they are.
			if (source.startsWith("quikrx_"))
			{
				ads.add(source.substring("quikrx_".length()));
			}
			else
			{
				ads.add(source);
			}
		}

		super.applyAdIds(ads, messageIds);
	}
}
