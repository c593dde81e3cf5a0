package com.lannovel.ui.filterv3.base;

import android.content.Context;

import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.ui.filterv3.ServerBasedFilterListFactory;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

/**
 * Builds the request for the ad counts of a filter attribute's values: the listing's search
 * (its request body) asked for the counts per value of the attribute.
 */
public class BaseServerBasedCountFilterListFactory implements ServerBasedFilterListFactory {

    public static final String COUNTS_URL = "https://api.classifieds.example/mqdp/v1/search/counts";

    public final FormSession session;
    public final Context context;
    public final JsonObject attribute;

    public BaseServerBasedCountFilterListFactory(FormSession session, Context context, JsonObject attribute) {
        this.session = session;
        this.context = context;
        this.attribute = attribute;
    }

    /** The count request for the search requestBody (JSON text, may be empty). */
    public LannovelRequest createRequest(String requestBody) {
        JsonObject body = new JsonObject();
        body.addProperty("search", requestBody == null ? "" : requestBody);
        body.addProperty("countsFor", JsonHelper.getString(attribute, "identifier", ""));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = COUNTS_URL;
        builder.requestBuilder.contentType = "application/json";
        builder.requestBuilder.setBody(body.toString(), new ToStringRequestBodyConverter<String>());
        builder.appendHeaders = true;
        builder.appendParams = true;
        builder.context = context;
        return new LannovelRequest(builder);
    }
}
