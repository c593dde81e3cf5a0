/*
 * Fetches marketing slot ads with one GET request, parses the body into MarketingSlotsModel with
 * Gson, and reports the result through the CallBack given to the constructor. fetchMarketingSlots
 * cancels any request still held in the request field before it starts a new one. The network
 * layer then calls onSuccess or onError on this object.
 */
package com.lannovel.monetize.externalads;

import android.text.TextUtils;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.old.models.MarketingSlotsModel;
import com.lannovel.old.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class HeroCarouselRequest implements Callback<MarketingSlotsModel> {
    public final CallBack callBack;
    public LannovelRequest request;

    public HeroCarouselRequest(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Float.toString sends density as, for example, "2.0" for 2f; catId is added only when
     * category is non-empty.
     */
    public void fetchMarketingSlots(long city, final float density , String category) {
        if (request != null) {
            request.cancel();
        }

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("city", Long.toString(city));
        parameters.put("density", Float.toString(density));

        if(!TextUtils.isEmpty(category)) {
            parameters.put("catId" , category);
        }

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.buildUrl("https://api.classifieds.example/mqdp/v1/marketingslot", parameters);
        builder.appendBasicHeaders = true;


        builder.appendBasicParams = true;

        request = new LannovelRequest(builder);
        request.execute(this, new GsonResponseBodyConverter<>(MarketingSlotsModel.class));
    }

    @Override
    public void onError(NetworkException e) {
        if (callBack != null) {
            callBack.onLoadFailed();
        }
    }

    @Override
    public void onSuccess(Response<MarketingSlotsModel> marketingSlotsModelResponse) {
        MarketingSlotsModel marketingSlotsModel = null;

        if (marketingSlotsModelResponse != null) {
            marketingSlotsModel = marketingSlotsModelResponse.body;
        }
        // Any missing level of the response, or an empty ad list, counts as a failure; only a
        // non-empty list reaches onAdsLoaded.
        if (marketingSlotsModelResponse == null || marketingSlotsModel == null
                || marketingSlotsModel.LannovelMarketingSlotResponse == null
                || marketingSlotsModel.LannovelMarketingSlotResponse.LannovelMarketingSlot == null
                || marketingSlotsModel.LannovelMarketingSlotResponse.LannovelMarketingSlot.listOfMarketingAds == null
                || marketingSlotsModel.LannovelMarketingSlotResponse.LannovelMarketingSlot.listOfMarketingAds.isEmpty()) {
            callBack.onLoadFailed();
        } else {
            // The category argument is always 0 here, whatever category was requested.
            callBack.onAdsLoaded(0, marketingSlotsModel.LannovelMarketingSlotResponse.LannovelMarketingSlot.listOfMarketingAds);
        }
    }

    /**
     * onAdsLoaded receives the model's list unchanged; onLoadFailed covers both network errors and
     * incomplete or empty responses.
     */
    @SuppressWarnings("rawtypes")
    public interface CallBack {
        void onAdsLoaded(int category, List ads);
        void onLoadFailed();
    }
}
