package com.lannovel.homes.requests;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.models.staticfilters.StaticFilters;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

/**
 * Loads the quick filters of the real-estate home page (one list per tab: buy, rent, projects,
 * PG, commercial, agricultural) for a city. The callback gets onStaticFiltersFetched(1, filters) or
 * (0, null).
 */
public class REStaticFilterRequest implements Callback<StaticFilters> {
    static {
        LogUtils.makeLogTag("REStaticFilterRequest");
    }

    public CallBack callBack;
    public LannovelRequest request;

    public REStaticFilterRequest(CallBack callBack) {
        this.callBack = callBack;
    }

    public void fetch(long cityId) {
        cancelRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(cityId));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.appendParams("https://api.listings.example/realestate/v1/json/homePageStaticFilter", params);
        builder.addHeaders(REApiManager.getDefaultHeaders());
        builder.appendBasicHeaders = true;
        (request = new LannovelRequest(builder)).execute(this, new GsonResponseBodyConverter<>(StaticFilters.class));
    }

    public void cancelRequest() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void onSuccess(Response response) {
        if (callBack == null) {
            return;
        }
        StaticFilters filters = (StaticFilters) response.body;
        callBack.onStaticFiltersFetched(filters != null ? 1 : 0, filters);
    }

    @Override
    public void onError(NetworkException exception) {
        if (callBack != null) {
            callBack.onStaticFiltersFetched(0, null);
        }
    }

    public interface CallBack {
        void onStaticFiltersFetched(int status, StaticFilters staticFilters);
    }
}
