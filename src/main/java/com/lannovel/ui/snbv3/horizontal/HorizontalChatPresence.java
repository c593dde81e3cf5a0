/*
 * Builds chat presence requests for a list of ads. Received presence entries are kept in a static
 * cache on ChatHelper, shared by everything that uses that class. updatePresence fills the cache
 * and cancelPresence empties it.
 */
package com.lannovel.ui.snbv3.horizontal;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.chat.ChatHelper;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.snbv3.ChatDataProvider;
import com.lannovel.ui.snbv3.ChatPresence;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HorizontalChatPresence implements ChatPresence
{
	@Override
	public final LannovelRequest sendPresenceRequest(List adModelList, LannovelNetworkRequest.Callback callback, WeakReference weakActivity)
	{
		ArrayList<ChatHelper.AdPresenceDetail> details = new ArrayList<>();
		for (Object object : adModelList)
		{
			ChatHelper.AdPresenceDetail detail;
			// Items implementing ChatDataProvider are read through its getters. Any other item is
			// cast to SNBAdModel, so a list holding other types throws ClassCastException.
			if (object instanceof ChatDataProvider)
			{
				ChatDataProvider adModel = (ChatDataProvider) object;
				detail = new ChatHelper.AdPresenceDetail(adModel.getId(), adModel.getTxtEmail(), adModel.getDemail(), adModel.getReferrer());
			}
			else
			{
				SNBAdModel adModel = (SNBAdModel) object;
				detail = new ChatHelper.AdPresenceDetail(adModel.id, adModel.email, adModel.demail, adModel.referrer);
			}

			details.add(detail);
		}
		return ChatHelper.getInstance().sendAdPresence(details, callback, weakActivity);
	}

	@Override
	public final void updatePresence(ArrayList chatPresences)
	{
		// The shared cache is created lazily. Entries are keyed by ad id, so a later presence for
		// the same ad replaces the earlier one.
		if (com.lannovel.chat.ChatHelper.presenceCache == null)
		{
			com.lannovel.chat.ChatHelper.presenceCache = new HashMap<>();
		}
		for (com.lannovel.models.chat.ChatPresence presence : (ArrayList<com.lannovel.models.chat.ChatPresence>) chatPresences)
		{
			com.lannovel.chat.ChatHelper.presenceCache.put(presence.adId, presence);
		}
	}

	@Override
	public final void cancelPresence()
	{
		// Clearing empties the existing map rather than dropping it; when no cache exists yet,
		// nothing happens.
		if (com.lannovel.chat.ChatHelper.presenceCache != null)
		{
			com.lannovel.chat.ChatHelper.presenceCache.clear();
		}
	}
}
