/*
 * Turns a mixed list of ad items into presence details and sends them in one request through the
 * ChatHelper singleton, then records the returned presence objects in the static
 * ChatHelper.presenceCache keyed by ad id. That cache is shared state: onPresenceUpdate creates it
 * on first use and clearPresence empties it, so calling clearPresence before any update does
 * nothing.
 */
package com.lannovel.ui.snbv2.horizontal;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.chat.ChatHelper;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.snbv2.ChatDataProvider;
import com.lannovel.ui.snbv2.ChatPresence;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HorizontalChatPresence implements ChatPresence
{
    @Override
    public final LannovelRequest requestPresence(List list, LannovelNetworkRequest.Callback callback, WeakReference weakReference)
    {
        ArrayList<ChatHelper.AdPresenceDetail> adPresenceDetails = new ArrayList<ChatHelper.AdPresenceDetail>();

        for(Object object : list)
        {
            ChatHelper.AdPresenceDetail adPresenceDetail;
            // Items implementing ChatDataProvider supply their fields through getters; every other
            // element is cast to SNBAdModel, and an element of another type makes that cast throw
            // ClassCastException.
            if (object instanceof ChatDataProvider) {
                ChatDataProvider ifc = (ChatDataProvider) object;
                adPresenceDetail =
                    new ChatHelper.AdPresenceDetail(ifc.getId(), ifc.getTxtEmail(), ifc.getDemail(), ifc.getReferrer());
            } else {
                SNBAdModel adList = (SNBAdModel) object;
                adPresenceDetail =
                    new ChatHelper.AdPresenceDetail(adList.id, adList.email, adList.demail, adList.referrer);
            }
            adPresenceDetails.add(adPresenceDetail);
        }
        return ChatHelper.getInstance().sendAdPresence(adPresenceDetails, callback, weakReference);
    }

    @Override
    public final void onPresenceUpdate(ArrayList list)
    {
        if (ChatHelper.presenceCache == null)
        {
            HashMap hashMap = new HashMap();
            ChatHelper.presenceCache = hashMap;
        }

        for(Object obj : list) {
            final com.lannovel.models.chat.ChatPresence presence = (com.lannovel.models.chat.ChatPresence)obj;
            // A later presence with the same adId replaces the earlier entry for that ad.
            ChatHelper.presenceCache.put(presence.adId, presence);
        }
    }

    @Override
    public final void clearPresence()
    {
        HashMap hashMap = ChatHelper.presenceCache;
        // The map is emptied rather than set to null, so later updates reuse the same instance.
        if (hashMap != null)
        {
            hashMap.clear();
        }
    }
}
