package com.lannovel.ui;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.old.models.AutoSuggestKeywordModelNew.SearchResult;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.searchv2.Base.BaseQueryHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalAdListFetcher;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;

import java.util.ArrayList;
import java.util.Map;

/**
 * Work posted to the UI thread:
 * 1, the search screen's suggestion query for the typed text (posted once typing pauses);
 * 2, widening the tap area of a view to its parent's (posted once the parent is laid out);
 * 25, handing a search response fetched ahead of time to the listing fetcher.
 */
public class DelayedQuery implements Runnable {

    public static final String AUTOSUGGEST_URL = "https://api.marketplace.example/mqdp/v1/autoSuggest";

    public final int task;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public DelayedQuery(int task, Object first, Object second) {
        this(task, first, second, false);
    }

    public DelayedQuery(int task, Object first, Object second, boolean flag) {
        this.task = task;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (task) {
            case 1:
                querySuggestions((BaseQueryHelper) first, (String) second);
                break;
            case 2:
                widenTouchArea((View) first, (View) second);
                break;
            case 25:
                ((HorizontalAdListFetcher) first).handleResponse((SearchResponse) second);
                break;
        }
    }

    /**
     * Asks for the suggestions of the text; the answer replaces the listed ones, unless the text
     * changed meanwhile (the request is then cancelled).
     */
    public static void querySuggestions(final BaseQueryHelper queryHelper, final String query) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.appendParams(AUTOSUGGEST_URL, (Map) queryHelper.buildQueryParams(query));
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        builder.context = queryHelper.searchManager.activity;
        queryHelper.request = new LannovelRequest(builder);
        queryHelper.request.execute(new Callback<JsonObject>() {
            @Override
            public void onSuccess(Response<JsonObject> response) {
                if (queryHelper.searchManager.activity.isFinishing()) {
                    return;
                }
                queryHelper.searchManager.showSuggestions(query, parseSuggestions(response.getBody()));
            }

            @Override
            public void onError(NetworkException exception) {
                if (!queryHelper.searchManager.activity.isFinishing()) {
                    queryHelper.searchManager.showSuggestions(query, new ArrayList());
                }
            }
        }, new GsonResponseBodyConverter<JsonObject>(JsonObject.class));
    }

    /**
     * The suggestions of an answer: the entries of the first list in it, each a suggested keyword
     * with the category it is found in.
     */
    public static ArrayList parseSuggestions(JsonElement element) {
        ArrayList suggestions = new ArrayList();
        JsonArray array = findArray(element);
        if (array == null) {
            return suggestions;
        }
        com.google.gson.Gson gson = new com.google.gson.Gson();
        for (JsonElement entry : array) {
            if (entry.isJsonObject()) {
                SearchResult result = gson.fromJson(entry, SearchResult.class);
                if (result != null && !TextUtils.isEmpty(result.getSearchKeyword())) {
                    suggestions.add(result);
                }
            }
        }
        return suggestions;
    }

    public static JsonArray findArray(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonArray()) {
            return element.getAsJsonArray();
        }
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonArray array = findArray(entry.getValue());
                if (array != null) {
                    return array;
                }
            }
        }
        return null;
    }

    /**
     * Lets taps anywhere on the parent reach the view (the empty-result text of the search
     * screen).
     */
    public static void widenTouchArea(View view, View parent) {
        Rect area = new Rect();
        parent.getDrawingRect(area);
        parent.setTouchDelegate(new TouchDelegate(area, view));
    }
}
