package com.lannovel.homes.requests;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

/**
 * Sends a project or locality that the user suggests adding (with their verified mobile). The
 * callback gets onSuggestionResult(1) when it was taken, (0) else.
 */
public class REProjectAndLocalitySuggestionRequest implements Callback<Object> {
    static {
        LogUtils.makeLogTag("REProjectAndLocalitySuggestionRequest");
    }

    public CallBack callBack;
    public LannovelRequest request;

    public REProjectAndLocalitySuggestionRequest(CallBack callBack) {
        this.callBack = callBack;
    }

    public void execute(HashMap params) {
        if (request != null) {
            request.cancel();
        }
        (request = REApiManager.createUpdateSuggestionRequest(params)).execute(this, new GsonResponseBodyConverter<>(Object.class));
    }

    @Override
    public void onSuccess(Response response) {
        if (callBack != null) {
            callBack.onSuggestionResult(response.body != null ? 1 : 0);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (callBack != null) {
            callBack.onSuggestionResult(0);
        }
    }

    public interface CallBack {
        void onSuggestionResult(int action);
    }
}
