package com.lannovel.homes.requests;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.models.REFeaturedProjectModel;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

/**
 * Loads the featured projects of a city. The callback gets the model when the server answers 200
 * with projects, null otherwise.
 */
public class REFeaturedProjectsRequest implements Callback<REFeaturedProjectModel> {
    static {
        LogUtils.makeLogTag("REFeaturedProjectsRequest");
    }

    public CallBack callBack;
    public LannovelRequest request;

    public REFeaturedProjectsRequest(CallBack callBack) {
        this.callBack = callBack;
    }

    public void execute(long cityId) {
        if (request != null) {
            request.cancel();
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("cityId", cityId);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = REApiManager.getEndpointUrl(34);
        builder.requestBuilder.setBody(body, new GsonRequestBodyConverter<>());
        builder.requestBuilder.contentType = "application/json";
        builder.addHeaders(REApiManager.getDefaultHeaders());
        builder.appendBasicHeaders = true;
        (request = new LannovelRequest(builder)).execute(this, new GsonResponseBodyConverter<>(REFeaturedProjectModel.class));
    }

    /**
     * Cancels the request and drops the callback.
     */
    public void dispose() {
        callBack = null;
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void onSuccess(Response response) {
        if (callBack == null) {
            return;
        }
        REFeaturedProjectModel model = (REFeaturedProjectModel) response.body;
        boolean ok = model != null && model.getStatusCode() == 200 && model.getData() != null && !model.getData().isEmpty();
        callBack.onFeaturedProjectsLoaded(ok ? model : null);
    }

    @Override
    public void onError(NetworkException exception) {
        if (callBack != null) {
            callBack.onFeaturedProjectsLoaded(null);
        }
    }

    public interface CallBack {
        void onFeaturedProjectsLoaded(REFeaturedProjectModel featuredProjects);
    }
}
