package com.lannovel.ui.snbv2.adsnearyou;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.snbv2.horizontal.HorizontalAdListFetcher;

import java.util.HashMap;

/**
 * Extends {@link HorizontalAdListFetcher} to add the geo filter, personalization data and the
 * geo aggregation flag to the request body.
 */
public class AdsNearYouAdListFetcher extends HorizontalAdListFetcher {

    public AdsNearYouAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String fetchKey) {
        super(context, callback, fetchKey);
    }

    @Override
    public final HashMap buildRequestBody() {
        // The parent stores the body as a JSON string under "body". It is parsed, extended, and
        // written back as a string.
        HashMap ret = super.buildRequestBody();

        // convert  Body from string to JsonObject
        JsonObject postBodyAsJson = new Gson().fromJson(ret.get("body").toString(), JsonObject.class);

        // add geo filter used in body
        if (!TextUtils.isEmpty(attributes.getString("geo_filter"))) {
            // geo_filter holds a JSON object as text. Malformed text makes parsing fail.
            postBodyAsJson.add("geo_filters", new Gson().fromJson(attributes.getString("geo_filter"), JsonObject.class));
        }

        Gson gson = new Gson();
        // The flag and the payload are sent together, and only when a cached personalization
        // result exists.
        String personalization = SharedPreferenceManager.getString(LannovelApplication.context, "subcat_personalization_result", "");
        if (!TextUtils.isEmpty(personalization)) {
            postBodyAsJson.addProperty("nearByPersonalizationDataProvided", true);
            postBodyAsJson.add("nearByPersonalizationData", (JsonElement) gson.fromJson(personalization, JsonObject.class));
        }

        postBodyAsJson.addProperty("fromPage", "nba");

        // This is a hook. BottomAdListFetcher overrides it to leave the flag out.
        addGeoAggregationFlag(postBodyAsJson);

        // put body back as string
        ret.put("body", postBodyAsJson.toString());

        return ret;
    }

    /**
     * Adds the flag requesting geo based aggregations.
     */
    public void addGeoAggregationFlag(JsonObject postBodyAsJson) {
        postBodyAsJson.addProperty("geoBasedAggregationsRequired", true);
    }

}
