package com.lannovel.homes.requests;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homes.models.googleplaces.GooglePlaces;
import com.lannovel.homes.models.googleplaces.Result;
import com.lannovel.utils.LogUtils;

import java.util.List;

/**
 * Receives a nearby search of places (schools, hospitals ...): the callback gets
 * onPlacesResult(1, places) when some were found, (0, null) else.
 */
public class GooglePlacesRequest implements Callback<GooglePlaces> {
    static {
        LogUtils.makeLogTag("GooglePlacesRequest");
    }

    public CallBack callBack;
    public LannovelRequest request;

    @Override
    public void onSuccess(Response response) {
        if (callBack == null) {
            return;
        }
        GooglePlaces places = (GooglePlaces) response.body;
        if (places != null && "OK".equals(places.getStatus()) && places.getResults() != null) {
            callBack.onPlacesResult(1, places.getResults());
        } else {
            callBack.onPlacesResult(0, null);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (callBack != null) {
            callBack.onPlacesResult(0, null);
        }
    }

    public interface CallBack {
        void onPlacesResult(int resultCode, List<Result> results);
    }
}
