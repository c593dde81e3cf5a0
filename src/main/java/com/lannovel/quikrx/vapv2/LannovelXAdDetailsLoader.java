package com.lannovel.quikrx.vapv2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.models.GetAdModel;
import com.lannovel.network.SuperclassExclusionStrategy;
import com.lannovel.quikrx.models.LannovelXProductModel;
import com.lannovel.ui.vapv2.AdDetailsLoader;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.HashMap;

import callbacks.AdDetailsCallback;

/**
 * Loads a store product for the product page: the product JSON (the "data" object of the answer)
 * is kept as text in the session under the product id, for the description section, and as a
 * LannovelXProductModel in the session's ad models, which the callback gets.
 */
public class LannovelXAdDetailsLoader implements AdDetailsLoader {

    public static final String PRODUCT_URL = "https://api.marketplace.example/store/v1/product?productId=";

    public AdDetailsCallback callback;
    public BaseVapSession session;
    public HashMap<String, FetchStatus> fetchStatusMap;
    public Context context;
    public String currentAdId;
    public LannovelRequest request;
    public String requestAdId;

    @Override
    public void onDetailsLoaded(Integer position, final AdDetailsCallback callback) {
        final String productId = session.getAdIdListCopy().get(position);
        currentAdId = productId;
        this.callback = callback;
        GetAdModel loaded = session.getAdModel(productId);
        if (loaded != null) {
            callback.onSuccess(loaded);
            return;
        }
        if (fetchStatusMap.get(productId) == FetchStatus.STATUS_INPROGRESS) {
            return;
        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = PRODUCT_URL + productId;
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        builder.tag = this;
        fetchStatusMap.put(productId, FetchStatus.STATUS_INPROGRESS);
        requestAdId = productId;
        request = new LannovelRequest(builder).execute(new Callback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                request = null;
                GetAdModel model = toAdModel(productId, response.body);
                if (model == null) {
                    fetchStatusMap.put(productId, FetchStatus.STATUS_INIT);
                    deliverError(callbackFor(productId, callback), 0, "");
                    return;
                }
                fetchStatusMap.put(productId, FetchStatus.STATUS_COMPLETED);
                AdDetailsCallback current = callbackFor(productId, callback);
                if (LannovelXAdDetailsLoader.this.callback == current) {
                    current.onSuccess(model);
                }
            }

            @Override
            public void onError(NetworkException e) {
                request = null;
                fetchStatusMap.put(productId, FetchStatus.STATUS_INIT);
                deliverError(callbackFor(productId, callback), e.response != null ? e.response.getStatusCode() : 0, e.getMessage());
            }
        }, new ToStringResponseBodyConverter());
    }

    private AdDetailsCallback callbackFor(String productId, AdDetailsCallback callback) {
        if (this.callback != null && productId.equals(currentAdId)) {
            return this.callback;
        }
        return callback;
    }

    private void deliverError(AdDetailsCallback callback, int code, String message) {
        if (this.callback == callback) {
            callback.onFailure(code, message);
        }
    }

    /** The product of an answer as an ad model (kept in the session), or null when there is none. */
    public final GetAdModel toAdModel(String productId, String body) {
        try {
            JsonObject json = new Gson().fromJson(body, JsonObject.class);
            if (json == null) {
                return null;
            }
            if (json.has("data") && json.get("data").isJsonObject()) {
                json = json.getAsJsonObject("data");
            }
            LannovelXProductModel product = new GsonBuilder().setExclusionStrategies(new SuperclassExclusionStrategy()).create().fromJson(json, LannovelXProductModel.class);
            GetAdModel model = new GetAdModel();
            model.GetAdResponse = new GetAdModel.GetAdResponse();
            model.GetAdResponse.GetAd = product;
            session.valuesByKey.put(productId, json.toString());
            session.putAdModel(model, productId);
            return model;
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    @Override
    public void onStatusChanged(int position) {
        if (request != null) {
            request.cancel();
            request = null;
            fetchStatusMap.put(requestAdId, FetchStatus.STATUS_INIT);
        }
        callback = null;
    }
}
