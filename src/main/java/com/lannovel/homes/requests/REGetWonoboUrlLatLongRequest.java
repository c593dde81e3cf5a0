/*
 * Requests an embeddable URL and a web-navigation URL for a latitude/longitude pair and hands them
 * to a fragment that implements CallBack. The fetch method cancels any earlier request, returns
 * quietly if either coordinate is empty, and otherwise sends a GET with lat and lon as query
 * parameters. onSuccess and onError cast the stored fragment back to CallBack and report either
 * both URLs with true, or nulls with false.
 */
package com.lannovel.homes.requests;

import helpers.ViewInflater;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.REWonoboLatLongModel;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

public class REGetWonoboUrlLatLongRequest implements Callback<REWonoboLatLongModel> {
    static {
        LogUtils.makeLogTag("REGetWonoboUrlLatLongRequest");
    }

    public final Fragment fragment;
    public LannovelRequest request;

    /**
     * The callback must also be a Fragment, or this cast throws ClassCastException; it is stored
     * as a Fragment and cast back to CallBack when a reply arrives.
     */
    public REGetWonoboUrlLatLongRequest(CallBack callBack) {
        this.fragment = (Fragment) callBack;
    }

    public void fetchWonoboUrlByLatLong(String lat, String lon) {
        if (request != null) {
            request.cancel();
        }
        // An empty or null coordinate ends the call after any earlier request has already been
        // cancelled, so the caller gets no callback at all.
        if (com.lannovel.homes.Utils.isEmptyOrNull(lat)){
            return;
        }
        if (com.lannovel.homes.Utils.isEmptyOrNull(lon)){
            return;
        }

        if (com.lannovel.homes.Utils.isEmptyOrNull(lat)){
            throw new IllegalArgumentException("Please add " +
                    "latitude");
        }
        if (com.lannovel.homes.Utils.isEmptyOrNull(lon)){
            throw new IllegalArgumentException("Please add " +
                    "longitude");
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lat", ""+lat);
        // lat is put into params first; putAndCreateBuilder then adds lon and returns the builder
        // whose URL is set next.
        LannovelRequest.Builder builder = ViewInflater.putAndCreateBuilder("lon", lon, params);
        builder.requestBuilder.method = Method.GET;
        // The endpoint comes from REApiManager by index, and params are appended to it as the
        // query.
        builder.requestBuilder.url = com.lannovel.old.utils.Utils.appendParams(REApiManager.getEndpointUrl(32), params);
        builder.qdp = true;
        builder.addHeaders(REApiManager.getDefaultHeaders());
        builder.appendBasicHeaders = true;
        (request = new LannovelRequest(builder)).execute(this, new GsonResponseBodyConverter<REWonoboLatLongModel>(REWonoboLatLongModel.class));
        request.toString();
    }

    @Override
    public void onSuccess(Response r) {
        REWonoboLatLongModel wonoboLatLongModel = (REWonoboLatLongModel) r.body;

        wonoboLatLongModel.toString();

        CallBack callback = (CallBack) this.fragment;

        // A reply counts only with status 200, non-null data and two non-empty URLs. For example,
        // status 200 with an embeddable URL but an empty web-navigation URL reports (null, null,
        // false).
        if (wonoboLatLongModel.getStatusCode() == 200){
            if (wonoboLatLongModel.getData() != null && !TextUtils.isEmpty(wonoboLatLongModel.getData().getEmbeddableUrl()) && !TextUtils.isEmpty(wonoboLatLongModel.getData().getWebNavUrl())) {
                callback.onWonoboUrlResult(wonoboLatLongModel.getData().getEmbeddableUrl(), wonoboLatLongModel.getData().getWebNavUrl(), true);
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
