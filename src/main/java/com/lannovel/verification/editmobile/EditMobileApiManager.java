/*
 * Sends every edit request as one JSON POST to the editMobile endpoint, whatever the map holds, in
 * place of the method-based routing of AddMobileApiManager. Session headers, basic params and
 * basic headers are all added. As in the parent, String.class reads raw text and any other type is
 * mapped to that model through ViewInflater.
 */
package com.lannovel.verification.editmobile;

import helpers.ViewInflater;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.utils.Utils;
import com.lannovel.verification.addmobile.AddMobileApiManager;

import java.util.Map;

public class EditMobileApiManager extends AddMobileApiManager {

    @Override
    public final void getWithMap(Map queryVsValueHashMap, Class type, Callback callback) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = "https://api.listings.example/mqdp/v1/editMobile";
        requestBuilder.contentType = "application/json";
        builder.appendSessionHeaders=true;
        builder.appendBasicParams=true;
        builder.appendBasicHeaders=true;
        // No "method" key is needed here, because nothing in this override reads it.
        request = CommonHelpers.buildWithBody(builder.requestBuilder, Utils.toJsonString(queryVsValueHashMap), new ToStringRequestBodyConverter(), builder);

        if(type == String.class)
            request.execute(callback, new ToStringResponseBodyConverter());
        else
            ViewInflater.executeWithModel(type, request, callback);
    }
}
