package com.lannovel.homes.requests;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homes.models.RecentSearchesCount;
import com.lannovel.homes.ui.RERecentSearchesHelper;
import com.lannovel.utils.LogUtils;

/**
 * Receives how many properties each recent search finds now; the helper shows the counts next to
 * its searches.
 */
public class RERecentSearchesCount implements Callback<RecentSearchesCount> {
    static {
        LogUtils.makeLogTag("RERecentSearchesCount");
    }

    public RERecentSearchesHelper callback;
    public LannovelRequest request;

    /**
     * Cancels the request and drops the helper.
     */
    public void dispose() {
        callback = null;
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void onSuccess(Response response) {
        RecentSearchesCount counts = (RecentSearchesCount) response.body;
        if (callback == null || counts == null || counts.getStatusCode() != 200 || counts.getData() == null) {
            return;
        }
        callback.searchList = counts.getData();
        callback.showRecentSearches();
    }

    @Override
    public void onError(NetworkException exception) {
    }

    /**
     * A module that shows recent searches with their counts.
     */
    public interface CallBack {
    }
}
