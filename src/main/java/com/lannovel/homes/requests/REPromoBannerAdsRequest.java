package com.lannovel.homes.requests;

import android.text.TextUtils;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.models.REPromoBannerAdsModel;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

/**
 * Loads the promotional banners of a city (optionally of one area). The callback gets
 * showBanners(0, banners) when there are banners, (1, null) else.
 */
public class REPromoBannerAdsRequest implements Callback<REPromoBannerAdsModel> {
    static {
        LogUtils.makeLogTag("REPromoBannerAdsRequest");
    }

    public CallBack callback;
    public LannovelRequest request;

    public void fetchBannerAds(long cityId, String area) {
        if (request != null) {
            request.cancel();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(cityId));
        if (!TextUtils.isEmpty(area)) {
            params.put("area", area);
        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.appendParams("https://api.listings.example/realestate/v1/promoBanners", params);
        builder.addHeaders(REApiManager.getDefaultHeaders());
        builder.appendBasicHeaders = true;
        (request = new LannovelRequest(builder)).execute(this, new GsonResponseBodyConverter<>(REPromoBannerAdsModel.class));
    }

    /**
     * Cancels the request and drops the callback.
     */
    public void dispose() {
        callback = null;
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void onSuccess(Response response) {
        if (callback == null) {
            return;
        }
        REPromoBannerAdsModel model = (REPromoBannerAdsModel) response.body;
        if (model != null && model.getData() != null && !model.getData().isEmpty()) {
            callback.showBanners(0, model.getData());
        } else {
            callback.showBanners(1, null);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (callback != null) {
            callback.showBanners(1, null);
        }
    }

    public interface CallBack {
        void showBanners(int code, java.util.List allBanners);
    }
}
