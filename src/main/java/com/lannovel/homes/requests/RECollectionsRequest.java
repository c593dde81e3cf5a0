package com.lannovel.homes.requests;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homes.models.collection.RECollections;
import com.lannovel.utils.LogUtils;

/**
 * Receives the collections of a city for the real-estate home page: onCollectionsLoaded(1, model)
 * when there are collections, (2, model) when there are none, (0, null) on an error.
 */
public class RECollectionsRequest implements Callback<RECollections> {
    static {
        LogUtils.makeLogTag("RECollectionsRequest");
    }

    public CallBack callBack;
    public LannovelRequest lannovelRequest;

    /**
     * Cancels the request and drops the callback.
     */
    public void dispose() {
        callBack = null;
        if (lannovelRequest != null) {
            lannovelRequest.cancel();
        }
    }

    @Override
    public void onSuccess(Response response) {
        if (callBack == null) {
            return;
        }
        RECollections collections = (RECollections) response.body;
        if (collections == null || collections.getStatusCode() != 200 || collections.getData() == null) {
            callBack.onCollectionsLoaded(0, null);
        } else if (collections.getData().getCollections() == null || collections.getData().getCollections().isEmpty()) {
            callBack.onCollectionsLoaded(2, collections);
        } else {
            callBack.onCollectionsLoaded(1, collections);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (callBack != null) {
            callBack.onCollectionsLoaded(0, null);
        }
    }

    public interface CallBack {
        void onCollectionsLoaded(int status, RECollections collections);
    }
}
