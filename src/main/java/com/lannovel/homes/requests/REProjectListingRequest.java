package com.lannovel.homes.requests;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.models.plisting.ProjectListingMain;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

/**
 * Loads the resale and rental listings of a project. The callback gets onListingsLoaded(1,
 * listings) when the server answers 200, (0, null) else.
 */
public class REProjectListingRequest implements Callback<ProjectListingMain> {
    static {
        LogUtils.makeLogTag("REProjectListingRequest");
    }

    public CallBack callBack;
    public LannovelRequest request;

    public void loadListings(long projectId) {
        if (request != null) {
            request.cancel();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("projectId", String.valueOf(projectId));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.appendParams(REApiManager.getEndpointUrl(29), params);
        builder.addHeaders(REApiManager.getDefaultHeaders());
        builder.appendBasicHeaders = true;
        (request = new LannovelRequest(builder)).execute(this, new GsonResponseBodyConverter<>(ProjectListingMain.class));
    }

    @Override
    public void onSuccess(Response response) {
        if (callBack == null) {
            return;
        }
        ProjectListingMain listings = (ProjectListingMain) response.body;
        if (listings != null && listings.getStatusCode() == 200) {
            callBack.onListingsLoaded(1, listings);
        } else {
            callBack.onListingsLoaded(0, null);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (callBack != null) {
            callBack.onListingsLoaded(0, null);
        }
    }

    public interface CallBack {
        void onListingsLoaded(int resultCode, ProjectListingMain listingMain);
    }
}
