/*
 * Receives the network result for the top projects query and turns it into one of three result
 * codes for TopProjectsSnB.handleResponse. Success requires a parsed body whose own status code is
 * 200. A null body or any other status code reports UNKNOWN_ERROR, and a network failure reports
 * ERROR. When no callback is set, the result is dropped.
 */
package com.lannovel.homes.topprojects;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homes.models.topprojects.TopProjects;
import com.lannovel.utils.LogUtils;

public class TopProjectsSnBRequest implements Callback<TopProjects> {

    static {
        LogUtils.createTag("TopProjectsSnBRequest");
    }

    public interface CallBack {
        /**
         * These values are the ones matched in TopProjectsSnB.handleResponse's switch.
         */
        static final int ERROR = 0;
        static final int SUCCESS = 1;
        static final int UNKNOWN_ERROR = 2;
    }

    public interface ResultCode {
    }

    /**
     * Set by TopProjectsSnB before the request runs; request is kept so that the owner can cancel
     * it.
     */
    public TopProjectsSnB callback;
    public LannovelRequest request;

    @Override
    public final void onSuccess(Response response) {
        TopProjects topProjects = (TopProjects) response.body;

        if (callback == null) {
            return;
        }

        if (topProjects == null) {
            callback.handleResponse(CallBack.UNKNOWN_ERROR, null);
            return;
        }

        Integer code = topProjects.getStatusCode();

        // The status code inside the body, not the transport outcome, decides success.
        if (code == 200) {
            callback.handleResponse(CallBack.SUCCESS, topProjects);
        } else {
            callback.handleResponse(CallBack.UNKNOWN_ERROR, null);
        }
    }

    @Override
    public final void onError(NetworkException error) {
        if (callback != null) {
            callback.handleResponse(CallBack.ERROR, null);
        }
    }
}
