/*
 * Requests an embeddable URL and a web-navigation URL for a locality within a city and hands them
 * to a fragment that implements CallBack. The fetch method cancels any earlier request, returns
 * quietly for a city id of 0 or an empty locality, and otherwise sends a GET with cityId and
 * locality as query parameters. The reply handlers cast the stored fragment back to CallBack and
 * report both URLs with true, or nulls with false.
 */
package com.lannovel.homes.requests;

import helpers.ViewInflater;

import androidx.fragment.app.Fragment;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.REWonoboLocalityModel;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

public class REGetWonoboUrlLocalityRequest implements Callback<REWonoboLocalityModel> {
    static {
        LogUtils.makeLogTag("REGetWonoboUrlLocalityRequest");
    }

    public final Fragment fragment;
    public LannovelRequest request;

    public REGetWonoboUrlLocalityRequest(CallBack callBack) {
        // The callback must also be a Fragment, or this cast throws; it is cast back to CallBack
        // in both reply handlers.
        this.fragment = (Fragment) callBack;
    }

    public void fetchWonoboUrlByLocality(long cityId, String locality) {
        if (request != null) {
            request.cancel();
        }
        // These early returns come after the cancel, so an invalid call both stops any pending
        // lookup and produces no callback.
        if (com.lannovel.homes.Utils.isEmptyOrNull(locality)){
            return;
        }
        if (cityId == 0){
            return;
        }

        if (cityId == 0){
            throw new IllegalArgumentException("Please add cityId. GetCarousels() API can be invoked with a valid City Id");
        }
        if (com.lannovel.homes.Utils.isEmptyOrNull(locality)){
            throw new IllegalArgumentException("getWonoboUrl(), Please add locality ");
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // The city id becomes a string through concatenation; putAndCreateBuilder adds locality
        // and returns the builder configured below.
        params.put("cityId", ""+cityId);
        LannovelRequest.Builder builder = ViewInflater.putAndCreateBuilder("locality", locality, params);
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = com.lannovel.old.utils.Utils.appendParams(REApiManager.getEndpointUrl(31), params);
        builder.qdp = true;
        builder.addHeaders(REApiManager.getDefaultHeaders());
        builder.appendBasicHeaders = true;
        (request = new LannovelRequest(builder)).execute(this, new GsonResponseBodyConverter<REWonoboLocalityModel>(REWonoboLocalityModel.class));
        request.toString();
    }

    @Override
    public void onSuccess(Response r) {
        REWonoboLocalityModel wonoboLocalityModel = (REWonoboLocalityModel) r.body;

        wonoboLocalityModel.toString();

        CallBack callback = (CallBack) this.fragment;

        // Unlike the latitude/longitude request, the URLs here only need to be non-null, so status
        // 200 with two empty-string URLs still reports ("", "", true).
        if (wonoboLocalityModel.getStatusCode() == 200){
            if (wonoboLocalityModel.getData() != null && wonoboLocalityModel.getData().getEmbeddableUrl() != null && wonoboLocalityModel.getData().getWebNavUrl() != null) {
                callback.onWonoboUrlResult(wonoboLocalityModel.getData().getEmbeddableUrl(), wonoboLocalityModel.getData().getWebNavUrl(), true);
            } else {
                callback.onWonoboUrlResult(null, null, false);
            }
        }else {
            callback.onWonoboUrlResult(null, null, false);
        }
    }

    @Override
    public void onError(NetworkException nexterror) {
        CallBack callback = (CallBack) this.fragment;
        // Transport failures report (null, null, false), the same as an unusable reply.
        callback.onWonoboUrlResult(null,null,false);

    }

    public interface CallBack {
        void onWonoboUrlResult(String embeddableUrl, String webNavUrl, boolean success);
    }

    public interface ResultCode {
    }
}
