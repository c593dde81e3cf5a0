package com.lannovel.homepage.personalizedhp.components.helper;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.database.DataProvider;
import com.lannovel.homepage.personalizedhp.components.models.response.CrossCategoryApiResponse;
import com.lannovel.homepage.personalizedhp.components.models.response.Payload;
import com.lannovel.old.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cross-category recommendations: the request built from what the user viewed last (category,
 * sub-category and the ads viewed), the call, and the opening of a recommended product.
 * Callers name the same steps in more than one way; each name does the same step.
 */
public final class CrossCatHelper {

    public static final String RECOMMENDATIONS_URL = "https://api.classifieds.example/mqdp/v1/crossCategoryRecommendations";
    /** The most recently viewed ads sent with a request. */
    public static final int MAX_PRODUCTS = 5;

    private CrossCatHelper() {
    }

    /** What a request said about the user: the last viewed category and sub-category and ads. */
    public static class CCRRequest {
        public String categoryGid;
        public String subCategoryGid;
        public List<String> products = new ArrayList<>();
    }

    /** The user's recent interest: city, last viewed category, sub-category and ad ids. */
    public static JsonObject getUserInfo(Context context) {
        JsonObject info = new JsonObject();
        info.addProperty("cityId", String.valueOf(UserUtils.getCityId()));
        JsonArray products = new JsonArray();
        Cursor cursor = context.getContentResolver().query(DataProvider.URI_RECENT_ADS, null, null, null, "time_stamp DESC");
        if (cursor != null) {
            try {
                int adId = cursor.getColumnIndex("_id");
                int category = cursor.getColumnIndex("category_id");
                int subCategory = cursor.getColumnIndex("subcategory_id");
                while (cursor.moveToNext() && products.size() < MAX_PRODUCTS) {
                    if (products.size() == 0) {
                        info.addProperty("categoryGid", category >= 0 ? cursor.getString(category) : "");
                        info.addProperty("subCategoryGid", subCategory >= 0 ? cursor.getString(subCategory) : "");
                    }
                    if (adId >= 0) {
                        products.add(cursor.getString(adId));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        info.add("products", products);
        return info;
    }

    public static JsonObject getTrackables(Context context) {
        return getUserInfo(context);
    }

    public static JsonObject getProfileInfo(Context context) {
        return getUserInfo(context);
    }

    /** The request body for a page; variant names the recommender ("GOOGLE"), or null. */
    public static JsonObject buildRequestBody(Context context, JsonObject userInfo, CrossCatPageType pageType, String variant) {
        JsonObject body = new JsonObject();
        body.addProperty("pageType", pageType.name());
        if (!TextUtils.isEmpty(variant)) {
            body.addProperty("variant", variant);
        }
        body.add("userInfo", userInfo);
        return body;
    }

    public static JsonObject createRequestBody(Context context, JsonObject userInfo, CrossCatPageType pageType, String variant) {
        return buildRequestBody(context, userInfo, pageType, variant);
    }

    public static JsonObject buildRequest(Context context, JsonObject userInfo, CrossCatPageType pageType, String variant) {
        return buildRequestBody(context, userInfo, pageType, variant);
    }

    /** Reads back what a request body said about the user, or null for another body. */
    public static CCRRequest parseRequest(JsonObject body) {
        if (body == null || !body.has("userInfo") || !body.get("userInfo").isJsonObject()) {
            return null;
        }
        JsonObject info = body.getAsJsonObject("userInfo");
        CCRRequest request = new CCRRequest();
        request.categoryGid = info.has("categoryGid") && !info.get("categoryGid").isJsonNull() ? info.get("categoryGid").getAsString() : "";
        request.subCategoryGid = info.has("subCategoryGid") && !info.get("subCategoryGid").isJsonNull() ? info.get("subCategoryGid").getAsString() : "";
        if (info.has("products") && info.get("products").isJsonArray()) {
            for (JsonElement product : info.getAsJsonArray("products")) {
                request.products.add(product.getAsString());
            }
        }
        return request;
    }

    /** Asks for the recommendations; the request carries tag so that it can be cancelled. */
    public static void fetchRecommendations(Callback<CrossCategoryApiResponse> callback, Object tag, String body) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = RECOMMENDATIONS_URL;
        builder.requestBuilder.contentType = "application/json";
        builder.requestBuilder.body = body.getBytes();
        builder.appendBasicHeaders = true;
        builder.tag = tag;
        new LannovelRequest(builder).execute(callback, new GsonResponseBodyConverter<>(CrossCategoryApiResponse.class));
    }

    public static void loadCrossCategories(Callback<CrossCategoryApiResponse> callback, Object tag, String body) {
        fetchRecommendations(callback, tag, body);
    }

    /** True when the answer holds a list of products. */
    public static boolean isValidResponse(Response response) {
        if (response == null || !(response.body instanceof CrossCategoryApiResponse)) {
            return false;
        }
        CrossCategoryApiResponse body = (CrossCategoryApiResponse) response.body;
        return body.getCrossCategoryProductsResponse() != null
                && body.getCrossCategoryProductsResponse().getCrossCategoryProducts() != null
                && body.getCrossCategoryProductsResponse().getCrossCategoryProducts().getPayload() != null;
    }

    /** Opens a recommended product through its deep link; one without a link opens nothing. */
    public static void openItem(Context context, Payload payload) {
        if (payload == null || TextUtils.isEmpty(payload.getDeeplink())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payload.getDeeplink()));
        intent.setPackage(context.getPackageName());
        intent.putExtra("from", "cross_category");
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openPayload(Context context, Payload payload) {
        openItem(context, payload);
    }
}
