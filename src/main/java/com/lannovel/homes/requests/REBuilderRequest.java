package com.lannovel.homes.requests;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homes.models.builder.BuilderMain;
import com.lannovel.utils.LogUtils;

/**
 * Receives a builder's page: updateBuilderUi(1, builder) for a builder, (2, null) when there is
 * none, and updateBuilderUi(0, null) plus onRequestError(code) on an error (code 1: no connection).
 */
public class REBuilderRequest implements Callback<BuilderMain> {
    static {
        LogUtils.makeLogTag("REBuilderRequest");
    }

    public CallBack callBack;
    public LannovelRequest lannovelRequest;

    @Override
    public void onSuccess(Response response) {
        if (callBack == null) {
            return;
        }
        BuilderMain builderMain = (BuilderMain) response.body;
        if (builderMain != null && builderMain.getData() != null) {
            callBack.updateBuilderUi(1, builderMain);
        } else {
            callBack.updateBuilderUi(2, null);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (callBack == null) {
            return;
        }
        callBack.updateBuilderUi(0, null);
        callBack.onRequestError(exception == null || exception.response == null ? 1 : 2);
    }

    public interface CallBack {
        void updateBuilderUi(int httpStatus, BuilderMain builderMain);

        void onRequestError(int errorCode);
    }
}
