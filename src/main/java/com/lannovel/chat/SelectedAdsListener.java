package com.lannovel.chat;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.chat.model.GetSelectedAdsResponse;
import com.lannovel.models.ChatAdModel;

/**
 * Stores the fetched details of chat ads that had none.
 */
public class SelectedAdsListener implements Callback<GetSelectedAdsResponse>
{
    public final ChatManager manager;

    public SelectedAdsListener(ChatManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Response<GetSelectedAdsResponse> response)
    {
        GetSelectedAdsResponse body = response.getBody();
        if (body == null || body.response == null || body.response.ads == null)
        {
            return;
        }
        for (GetSelectedAdsResponse.SelectedAd selected : body.response.ads)
        {
            ChatAdModel ad = ChatUtils.loadAd(manager.context, selected.id);
            if (ad == null)
            {
                continue;
            }
            ad.title = selected.title;
            ad.price = selected.price;
            ad.img1 = selected.imgUrl;
            ad.gid = selected.categoryGid;
            ad.subCatId = selected.subCatId;
            ad.cityId = selected.cityId;
            ad.adStatus = selected.adStatus;
            ChatUtils.updateAd(manager.context, ad);
        }
    }

    @Override
    public void onError(NetworkException exception)
    {
    }
}
