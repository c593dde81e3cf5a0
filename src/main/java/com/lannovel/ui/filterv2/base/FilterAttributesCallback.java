package com.lannovel.ui.filterv2.base;

import com.google.gson.JsonObject;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.api.GenericCallback;
import com.lannovel.models.postad.FormAttributes;

/**
 * The filter attributes of a category arrived: the form is built from them, its localities are
 * loaded, and the fetcher hands it to the caller's callback; on an error the fetcher's progress
 * closes and the caller hears of the failure.
 */
public class FilterAttributesCallback implements Callback<JsonObject> {

    public final BaseFilterFetcher fetcher;
    public final GenericCallback attributeCallback;

    public FilterAttributesCallback(BaseFilterFetcher fetcher, GenericCallback attributeCallback) {
        this.fetcher = fetcher;
        this.attributeCallback = attributeCallback;
    }

    @Override
    public void onSuccess(Response<JsonObject> response) {
        FormAttributes attributes = new FormAttributes(response.body != null ? response.body : new JsonObject());
        LocalityHandler.load(attributes, attributeCallback, fetcher, fetcher.activity);
    }

    @Override
    public void onError(NetworkException exception) {
        fetcher.onError(exception);
        attributeCallback.onError(exception);
    }
}
