package com.lannovel.homes.requests;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

/**
 * Fetches the real-estate search form of a city (the filter attributes the home page modules fill
 * in before opening a search) and hands it to the callback: onFilterFetched(1, form) on success,
 * (0, null) else.
 */
public class REFetchHomePageSearchFilter implements Callback<JsonObject> {
    static {
        LogUtils.makeLogTag("REFetchHomePageSearchFilter");
    }

    public final Activity activity;
    public CallBack callback;
    public LannovelRequest request;

    public REFetchHomePageSearchFilter(Activity activity, CallBack callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * params go into the query string (cityId, version).
     */
    public void execute(HashMap params) {
        if (request != null) {
            request.cancel();
        }
        (request = REApiManager.createHomePageSearchFilterRequest(params)).execute(this, new GsonResponseBodyConverter<>(JsonObject.class));
    }

    @Override
    public void onSuccess(Response response) {
        if (callback == null || activity == null || activity.isFinishing()) {
            return;
        }
        JsonObject form = (JsonObject) response.body;
        if (form != null) {
            callback.onFilterFetched(ResultCode.SUCCESS, form);
        } else {
            callback.onFilterFetched(ResultCode.ERROR, null);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (callback == null || activity == null || activity.isFinishing()) {
            return;
        }
        callback.onFilterFetched(ResultCode.ERROR, null);
    }

    public interface CallBack {
        void onFilterFetched(int status, JsonObject filterData);
    }

    public interface ResultCode {
        int ERROR = 0;
        int SUCCESS = 1;
    }
}
