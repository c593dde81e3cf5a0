package com.lannovel.homes.requests;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.utils.LogUtils;

/**
 * Receives the user's active ads for the real-estate home page; the callback gets onAdsLoaded(1,
 * ads) when there is a list, (0, null) else.
 */
public class MyAdsRequest implements Callback<MyAdsResponse> {
    static {
        LogUtils.makeLogTag("MyAdsRequest");
    }

    public CallBack callback;
    public LannovelRequest request;

    /**
     * Cancels the request and drops the callback.
     */
    public void dispose() {
        callback = null;
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void onSuccess(Response response) {
        if (callback == null) {
            return;
        }
        MyAdsResponse myAds = (MyAdsResponse) response.body;
        if (myAds != null && myAds.MyAdsApplicationResponse != null && myAds.MyAdsApplicationResponse.MyAdsApplication != null
                && myAds.MyAdsApplicationResponse.MyAdsApplication.ads != null) {
            callback.onAdsLoaded(1, myAds.MyAdsApplicationResponse.MyAdsApplication.ads);
        } else {
            callback.onAdsLoaded(0, null);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (callback != null) {
            callback.onAdsLoaded(0, null);
        }
    }

    public interface CallBack {
        void onAdsLoaded(int status, java.util.List ads);
    }
}
