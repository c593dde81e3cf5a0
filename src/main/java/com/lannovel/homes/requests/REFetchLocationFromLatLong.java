package com.lannovel.homes.requests;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.models.RELocation;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

/**
 * Finds the locality of a city at a map point. The callback gets applyLocality(1, locality) when
 * one was found, (0, null) else.
 */
public class REFetchLocationFromLatLong implements Callback<RELocation> {
    static {
        LogUtils.makeLogTag("REFetchLocationFromLatLong");
    }

    public final CallBack callBack;
    public LannovelRequest request;

    public REFetchLocationFromLatLong(CallBack callBack) {
        this.callBack = callBack;
    }

    public void fetch(double latitude, double longitude, long cityId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        params.put("cityId", String.valueOf(cityId));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.appendParams(REApiManager.getEndpointUrl(33), params);
        builder.addHeaders(REApiManager.getDefaultHeaders());
        builder.appendBasicHeaders = true;
        if (request != null) request.cancel();
        (request = new LannovelRequest(builder)).execute(this, new GsonResponseBodyConverter<>(RELocation.class));
    }

    @Override
    public void onSuccess(Response response) {
        RELocation location = (RELocation) response.body;
        if (location != null && location.getStatusCode() == 200 && location.getData() != null) {
            callBack.applyLocality(1, location.getData());
        } else {
            callBack.applyLocality(0, null);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        callBack.applyLocality(0, null);
    }

    public interface CallBack {
        void applyLocality(int resultType, RELocation.Location location);
    }
}
