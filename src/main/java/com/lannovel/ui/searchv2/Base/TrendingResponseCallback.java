package com.lannovel.ui.searchv2.Base;

import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.pml.PMLResponse;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;

/**
 * Shows the trending searches of the user's city once they arrive, and keeps them, with the city
 * they belong to, for the next visit of the search screen.
 */
public class TrendingResponseCallback implements Callback<PMLResponse> {

    public final BaseTrendingItemHandler handler;

    public TrendingResponseCallback(BaseTrendingItemHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Response<PMLResponse> response) {
        PMLResponse body = response.getBody();
        if (body == null || body.response == null || body.response.list == null || body.response.list.isEmpty()) {
            return;
        }
        if (handler.activity.isFinishing()) {
            return;
        }
        String trendingData = new Gson().toJson(body.response.list);
        SharedPreferenceManager.putString(LannovelApplication.context, "user_activity", "search_trending_data", trendingData);
        SharedPreferenceManager.putLongInFile(UserUtils.getUserCityId(), LannovelApplication.context, "user_activity", "search_trending_data_city_id");
        handler.loadTrending(trendingData);
    }

    @Override
    public void onError(NetworkException exception) {
        // No trending block: the screen keeps its suggestions and recent searches.
    }
}
