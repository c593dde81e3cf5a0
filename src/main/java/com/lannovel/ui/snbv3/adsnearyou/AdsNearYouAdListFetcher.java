/*
 * Extends the horizontal fetcher's search request for the nearby screen. It decodes the parent's
 * JSON body, adds geo filters, stored personalization data and a page marker, and re-encodes it.
 * Subclasses change the final extras through addExtraParams.
 */
package com.lannovel.ui.snbv3.adsnearyou;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.snbv3.horizontal.HorizontalAdListFetcher;

import java.util.HashMap;

public class AdsNearYouAdListFetcher extends HorizontalAdListFetcher {
    public AdsNearYouAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String urlPath) {
        super(context, callback, urlPath);
    }
    @Override
    public final HashMap buildSearchBody() {
        HashMap params = super.buildSearchBody();
        // The parent keeps the body as a string under "body", so it is parsed here and written
        // back to the same key at the end.
        JsonObject json = (JsonObject) new Gson().fromJson(params.get("body").toString(), JsonObject.class);
        if (!TextUtils.isEmpty(super.params.getString("geo_filter"))) {
            json.add("geo_filters", (JsonObject) new Gson().fromJson(super.params.getString("geo_filter"), JsonObject.class));
        }

        Gson gson = new Gson();
        String personalizationResultStr = SharedPreferenceManager.getString(LannovelApplication.context, "subcat_personalization_result","");
        // The personalization fields are sent only when a stored result exists; the "" default
        // skips them.
        if (!TextUtils.isEmpty(personalizationResultStr)) {
            json.addProperty("nearByPersonalizationDataProvided",true);
            json.add("nearByPersonalizationData",(JsonObject) gson.fromJson(personalizationResultStr, JsonObject.class));
        }

        json.addProperty("fromPage", "nba");
        addExtraParams(json);
        params.put("body", json.toString());
        return params;
    }

    /**
     * Runs after the fixed fields. This version asks for geo-based aggregations, and
     * BottomAdListFetcher overrides it to add nothing.
     */
    public void addExtraParams(JsonObject json){
        json.addProperty("geoBasedAggregationsRequired", true);
    }
}
