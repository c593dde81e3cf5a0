/*
 * Sends a chat presence request for an ad when its id is not already in the shared static presence
 * cache on ChatHelper. The callback receives this adapter, which also keeps the session.
 */
package com.lannovel.ui.vapv2.base;

import vapcallbacks.ChatPresenceCallback;

import com.lannovel.chat.ChatHelper;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.ChatAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseChatAdapter implements ChatAdapter {

    public final BaseVapSession session;

    public BaseChatAdapter(BaseVapSession session) {
        this.session=session;
    }

    @Override
    public final void startChat(GetAdModel adModel) {
        // A null model is ignored.
        if(adModel==null)
            return;
        GetAdModel.GetAd ad=adModel.getAd();
        // The cache is a shared static, so it is created on first use.
        if (ChatHelper.presenceCache == null)
            ChatHelper.presenceCache = new HashMap<>();
        // Ids are compared as strings. This method does not add the id to the cache itself.
        if (!ChatHelper.presenceCache.containsKey(String.valueOf(ad.getId()))) {
            ArrayList<ChatHelper.AdPresenceDetail> adPresenceDetail = new ArrayList<>();
            adPresenceDetail.add(new ChatHelper.AdPresenceDetail(String.valueOf(ad.getId()), ad.getEmail(), ad.getDemail(), ad.getReferrer()));
            ChatHelper.getInstance().sendAdPresence(adPresenceDetail, new ChatPresenceCallback(this), null);
        }
    }
}
