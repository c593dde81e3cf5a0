/*
 * Requests the delete-reason questions for the session's ad and sub-category, and hands the parsed
 * result to the caller through a LoaderCallback. The session must be set before loadAttributes
 * runs.
 */
package com.lannovel.ui.deleteAd.base;

import requesthelpers.RequestBuilderFactory;

import loadercallbacks.LoaderCallback;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.api.GenericCallback;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.AttributeLoader;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

public class BaseAttributeLoader implements AttributeLoader<FormAttributes> {
    public static final int DEFAULT_FLAGS = 0;

    public BaseFormSession session;

    static {
        LogUtils.getTag("BaseAttributeLoader");
    }

    @Override public final void loadAttributes(@NonNull GenericCallback<? super FormAttributes> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The long id is sent as its decimal text, so an id of 0 goes out as "0".
        params.put("subCategory", String.valueOf(session.subCategoryId));

        LannovelRequest.Builder requestBuilder = RequestBuilderFactory.buildWithParam("adId", session.adId, params);
        String url = Utils.appendParams("https://api.classifieds.example/mqdp/v1/ad/getDeleteQuestions", params);
        requestBuilder.builder.url = url;
        requestBuilder.addDefaultHeaders = true;
        requestBuilder.addAuthHeaders = true;

        // The body is parsed as a JsonObject. The form manager passes itself as the callback, so
        // its onSuccess or onError runs when this request ends.
        new LannovelRequest(requestBuilder).execute(new LoaderCallback(this, callback), new GsonResponseBodyConverter<>(JsonObject.class));
    }
}
