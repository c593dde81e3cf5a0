/*
 * Provides two static helpers for the image post-ad flow. toLargeImageUrl rewrites an image URL to
 * its "lg" variant by character position. applyPostAdResponse parses a raw JSON post-ad reply and
 * copies fields from payload.adData into a new PostAdSubmitResponse tree. It wraps that tree in an
 * ImagePostAdSubmitResponse and replaces response.body with its Gson JSON in place.
 */
package com.lannovel.ui.postadv2.escrow;

import android.content.Context;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.android.network.Response;
import com.lannovel.models.postad.ImagePostAdSubmitResponse;
import com.lannovel.models.postad.PostAdSubmitResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class EscrowImagePostAdHelper {

    /**
     * Null input gives null output. Otherwise exactly the two characters just before the last dot
     * are replaced. Example: "photo_xs.jpg" has its dot at index 8, so it becomes "photo_" + "lg"
     * + ".jpg" = "photo_lg.jpg".
     */
    public static String toLargeImageUrl(String input) {
        if (input == null) {
            return null;
        }
        int extSep = input.lastIndexOf(".");
        // swap the two characters before the extension for "lg"
        return input.substring(0, extSep - 2) + "lg" + input.substring(extSep);
    }

    public static void applyPostAdResponse(Context context, Response response) {
        try {
            // body must hold a String, and payload and adData are required objects. Each adData
            // field read below with optString falls back to an empty string when absent.
            JSONObject rootJson = new JSONObject((String) response.body);
            JSONObject payloadJson = rootJson.getJSONObject("payload");
            JSONObject adDataJson = payloadJson.getJSONObject("adData");
            PostAdSubmitResponse.PostAdApplication application = new PostAdSubmitResponse.PostAdApplication();

            application.setAdid(adDataJson.optString("adId"));
            application.setTitle(adDataJson.optString("title"));

            application.setVnum("");
            // The same adId string is used both as the ad id above and as the argument to the
            // successful_message format.
            application.setMessage(context.getString(R.string.successful_message, adDataJson.optString("adId")));
            application.setMessageTitle(context.getString(R.string.posted_successfully));

            application.setSubCat(adDataJson.optString("subCategoryGId"));
            application.setCityId(adDataJson.optString("cityId"));
            application.setGmetacat(adDataJson.optString("categoryGId"));
            // subCategoryGId fills both setSubCat and setGsubcat, so the two always carry the same
            // value here.
            application.setGsubcat(adDataJson.optString("subCategoryGId"));
            application.setIsPaidAd(false);
            application.setMessageIconUrl("https://teja10.kuikr.com/images/notification/ic_check_roung_green.png");

            PostAdSubmitResponse.PostAdApplicationResponse applicationResponse = new PostAdSubmitResponse.PostAdApplicationResponse();
            applicationResponse.setPostAdApplication(application);

            ImagePostAdSubmitResponse result = new ImagePostAdSubmitResponse();
            PostAdSubmitResponse postAdSubmitResponse = new PostAdSubmitResponse();
            postAdSubmitResponse.setPostAdApplicationResponse(applicationResponse);
            result.setPostAdSubmitResponse(postAdSubmitResponse);
            result.setAutodetectDisplayAttribute(payloadJson.optString("autodetectDisplayAttribute"));

            Gson gson = new Gson();
            // This line is reached only after every step parsed. On a JSONException the body keeps
            // its original string, so callers then see the server reply unchanged.
            response.body = gson.toJson(result);
        } catch (JSONException e) {
        }
    }

}
