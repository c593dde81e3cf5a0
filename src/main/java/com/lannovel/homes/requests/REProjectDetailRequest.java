package com.lannovel.homes.requests;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.models.REProjectDetailModel;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

/**
 * Loads a real-estate project (its snippet, units, images, amenities and builder). The callback
 * gets bindProjectDetail(1, model) for a project, (2, model) when there is none, and
 * bindProjectDetail(0, null) plus onError(code) when the request failed (code 1: no connection).
 */
public class REProjectDetailRequest implements Callback<REProjectDetailModel> {
    static {
        LogUtils.makeLogTag("REProjectDetailRequest");
    }

    public CallBack callBack;
    public LannovelRequest request;

    public void fetch(long projectId, Object requestTag) {
        if (request != null) {
            request.cancel();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(projectId));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.appendParams(REApiManager.getEndpointUrl(26), params);
        builder.addHeaders(REApiManager.getDefaultHeaders());
        builder.appendBasicHeaders = true;
        builder.setTag(requestTag);
        (request = new LannovelRequest(builder)).execute(this, new GsonResponseBodyConverter<>(REProjectDetailModel.class));
    }

    @Override
    public void onSuccess(Response response) {
        if (callBack == null) {
            return;
        }
        REProjectDetailModel model = (REProjectDetailModel) response.body;
        if (model != null && model.getData() != null && model.getData().getProjectSnippet() != null) {
            callBack.bindProjectDetail(1, model);
        } else {
            callBack.bindProjectDetail(2, model);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (callBack == null) {
            return;
        }
        callBack.bindProjectDetail(0, null);
        boolean noConnection = exception == null || exception.response == null;
        callBack.onError(noConnection ? 1 : 2);
    }

    public interface CallBack {
        void bindProjectDetail(int whichRequestCompleted, REProjectDetailModel model);

        void onError(int code);
    }
}
