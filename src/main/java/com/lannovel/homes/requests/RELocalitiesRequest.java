/*
 * Fetches localities for one city with a JSON POST and passes the parsed Localities to a CallBack
 * along with a result code. fetchLocalities cancels any earlier request, skips a city id of 0, and
 * then starts the request, keeping it in request. The network layer then calls onSuccess or
 * onError, which choose SUCCESS, DATA_ERROR or NETWORK_ERROR.
 */
package com.lannovel.homes.requests;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.models.localities.Localities;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class RELocalitiesRequest implements Callback<Localities> {
    static {
        LogUtils.makeLogTag("RELocalitiesRequest");
    }

    public RELocalitiesRequest.CallBack callBack;
    public LannovelRequest request;

    public RELocalitiesRequest(RELocalitiesRequest.CallBack callBack) {
        this.callBack = callBack;
    }

    public void fetchLocalities(final long cityId) {
        if (request != null) {
            request.cancel();
        }
        // A city id of 0 returns with no request and no callback, after any earlier request has
        // already been cancelled.
        if (cityId == 0) return;
        // The body takes a list of city ids, so the single id is wrapped in a one-element array.
        String[] cities = {String.valueOf(cityId)};
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cityIds", cities);
        params.put("size", 1000);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = "https://api.acme.example/realestate/v1/locality/getMultipleLocalities";
        GsonRequestBodyConverter converter = new GsonRequestBodyConverter<>();
        // The map is serialized by the Gson request converter, so cityIds goes out as a JSON array
        // and size as a number.
        builder.requestBuilder.setBody(params, converter);
        builder.qdp = true;
        builder.addHeaders(REApiManager.getDefaultHeaders());
        builder.requestBuilder.contentType = "application/json";
        builder.appendBasicHeaders = true;
        (request = new LannovelRequest(builder)).execute(this, new GsonResponseBodyConverter<>(Localities.class));
    }

    @Override
    public void onSuccess(Response r) {
        if (callBack != null) {
            // A null response or body is reported as NETWORK_ERROR here, not as DATA_ERROR.
            if (r != null && r.body != null) {
                Localities mLocalities = (Localities) r.body;
                mLocalities.toString();
                // The status is compared with equals against a boxed 200; a non-200 status still
                // passes the parsed Localities with DATA_ERROR so that the caller can inspect it.
                if (mLocalities.getStatusCode().equals(200)) {
                    if (callBack != null)
                        callBack.onLocalitiesResult(ResultCode.SUCCESS, mLocalities);
                } else {
                    if (callBack != null)
                        callBack.onLocalitiesResult(ResultCode.DATA_ERROR, mLocalities);
                }
            } else {
                if (callBack != null)
                    callBack.onLocalitiesResult(ResultCode.NETWORK_ERROR, null);
            }
        }
    }

    @Override
    public void onError(NetworkException networkException) {
        if (callBack != null)
            callBack.onLocalitiesResult(ResultCode.NETWORK_ERROR, null);
    }

    public interface CallBack {
        public void onLocalitiesResult(int resultCode, Localities viewGroupProperties);
    }

    public interface ResultCode {

        int SUCCESS = 1;
        int DATA_ERROR = 2;
        int NETWORK_ERROR = 0;
    }
}
