package com.lannovel.homes.requests;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.models.RESendQueryModel;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.utils.LogUtils;

import java.util.Map;

/**
 * Posts a property requirement (a lead: the user's contact and what they look for) and tells the
 * callback whether it was taken: onRequirementPosted(1) when the server answers 200, (0) else.
 */
public class REPostRequirementRequest implements Callback<RESendQueryModel> {
    static {
        LogUtils.makeLogTag("REPostRequirementRequest");
    }

    public CallBack callback;
    public LannovelRequest request;

    public REPostRequirementRequest(CallBack callBack) {
        this.callback = callBack;
    }

    /**
     * Sends params as the JSON body of the create-requirement call.
     */
    public void execute(Map params) {
        if (request != null) {
            request.cancel();
        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = REApiManager.getEndpointUrl(35);
        builder.requestBuilder.setBody(params, new GsonRequestBodyConverter<>());
        builder.appendBasicParams = true;
        builder.addHeaders(REApiManager.getDefaultHeaders());
        builder.requestBuilder.contentType = "application/json";
        builder.appendBasicHeaders = true;
        (request = new LannovelRequest(builder)).execute(this, new GsonResponseBodyConverter<>(RESendQueryModel.class));
    }


    @Override
    public void onSuccess(Response response) {
        if (callback == null) {
            return;
        }
        RESendQueryModel model = (RESendQueryModel) response.body;
        if (model != null && model.getStatusCode() == 200) {
            callback.onRequirementPosted(ResultCode.SUCCESS);
        } else {
            callback.onRequirementPosted(ResultCode.FAILED);
            callback.onRequirementPostError(ResultCode.FAILED);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (callback == null) {
            return;
        }
        callback.onRequirementPosted(ResultCode.FAILED);
        // 401 and 403 mean the server did not take the user's (unverified) contact.
        int status = exception != null && exception.response != null && exception.response.networkResponse != null
                ? exception.response.networkResponse.statusCode : 0;
        callback.onRequirementPostError(status == 401 || status == 403 ? ResultCode.NOT_VERIFIED : ResultCode.FAILED);
    }

    public interface CallBack {
        /**
         * status is ResultCode.SUCCESS when the requirement was posted.
         */
        default void onRequirementPosted(int status) {
        }

        /**
         * code is ResultCode.NOT_VERIFIED when the user's contact is not verified.
         */
        default void onRequirementPostError(int code) {
        }
    }

    public interface ResultCode {
        int FAILED = 0;
        int SUCCESS = 1;
        int NOT_VERIFIED = 1;
    }
}
