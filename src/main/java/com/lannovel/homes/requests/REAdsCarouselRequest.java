package com.lannovel.homes.requests;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.models.RECarouselImagesModel;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

/**
 * Loads the carousel of a user's promoted real-estate ads. The callback gets
 * onCarouselImagesLoaded(ResultCode.SUCCESS, items) when the server answers 200, else an error code
 * and null.
 */
public class REAdsCarouselRequest implements Callback<RECarouselImagesModel> {
    static {
        LogUtils.makeLogTag("REAdsCarouselRequest");
    }

    public CallBack callBack;
    public LannovelRequest request;

    public REAdsCarouselRequest(CallBack callBack) {
        this.callBack = callBack;
    }

    public void execute(long userId) {
        if (request != null) {
            request.cancel();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.appendParams(REApiManager.getEndpointUrl(22), params);
        builder.addHeaders(REApiManager.getDefaultHeaders());
        builder.appendBasicHeaders = true;
        (request = new LannovelRequest(builder)).execute(this, new GsonResponseBodyConverter<>(RECarouselImagesModel.class));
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
        RECarouselImagesModel model = (RECarouselImagesModel) response.body;
        if (model != null && model.getStatusCode() == 200 && model.getData() != null) {
            callBack.onCarouselImagesLoaded(ResultCode.SUCCESS, model.getData());
        } else {
            callBack.onCarouselImagesLoaded(ResultCode.DATA_ERROR, null);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (callBack != null) {
            callBack.onCarouselImagesLoaded(ResultCode.NETWORK_ERROR, null);
        }
    }

    public interface CallBack {
        void onCarouselImagesLoaded(int status, java.util.List items);
    }

    public interface ResultCode {
        int SUCCESS = 0;
        int DATA_ERROR = 1;
        int NETWORK_ERROR = 2;
    }
}
