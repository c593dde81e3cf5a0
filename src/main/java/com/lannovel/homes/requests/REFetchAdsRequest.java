package com.lannovel.homes.requests;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homes.models.builder.REFetchAdsModel;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

/**
 * The paging state of a real-estate ads search that its screen sends page by page: where the next
 * page starts (fromCount), how many ads there are (totalCount), the search's params and headers.
 * status is 1 while a page is loading, 0 when more can be loaded, 3 once all are loaded and 2 after
 * an error; the callback gets each page with that status.
 */
public class REFetchAdsRequest<T> implements Callback<T> {
    static {
        LogUtils.makeLogTag("REFetchAdsRequest");
    }

    public int status;
    public long totalCount;
    public long fromCount;
    public String url;
    public Method method;
    public Class<T> modelClass;
    public CallBack<T> callback;
    public String deepLinkUri;
    public boolean hasDeepLink;
    public HashMap params;
    public HashMap headers;

    @Override
    public void onSuccess(Response response) {
        T model = (T) response.body;
        status = 0;
        if (model instanceof REFetchAdsModel) {
            REFetchAdsModel ads = (REFetchAdsModel) model;
            if (ads.getData() != null) {
                totalCount = ads.getData().getTotal();
                if (ads.getData().getAds() != null && ads.getData().getAds().getAd() != null) {
                    fromCount += ads.getData().getAds().getAd().length;
                }
            }
            if (fromCount >= totalCount) {
                status = 3;
            }
        }
        if (callback != null) {
            callback.onFetchAdsResult(status, model);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        status = 2;
        if (callback != null) {
            callback.onFetchAdsResult(status, null);
        }
    }

    public interface CallBack<T> {
        void onFetchAdsResult(int status, T serverResponse);
    }
}
