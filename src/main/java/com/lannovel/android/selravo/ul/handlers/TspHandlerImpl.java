/*
 * Requests the list of service providers for the city and service type stored in the FilterSession
 * metadata. It serialises a TspListRequest to JSON and POSTs it to the getTspListByCityService
 * endpoint. The response is parsed into TspListByCityServiceResponse and handed to a
 * GoodsAttributeCallback, which receives this handler and the same metadata. When no metadata
 * exists, the handler skips the network and calls showEmptyResults on callBack instead.
 */
package com.lannovel.android.selravo.ul.handlers;

import listeners.GoodsAttributeCallback;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.helpers.GsonHelper;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.MetaData;
import com.lannovel.android.selravo.ul.models.remote.tsplist.TspListByCityServiceResponse;
import com.lannovel.android.selravo.ul.models.remote.tsplist.request.TspListRequest;
import com.lannovel.android.selravo.ul.network.ApiManager;
import com.lannovel.android.selravo.ul.session.FilterSession;

public class TspHandlerImpl implements TspHandler {

    public static final String TAG = LogUtils.makeLogTag("TspHandlerImpl");

    public final CallBack callBack;

    /**
     * Holds the request built by the latest fetchTspList call; each call replaces it.
     */
    public LannovelRequest request;

    public TspHandlerImpl(CallBack callBack) {
        this.callBack = callBack;
    }

    public final void fetchTspList() {
        LogUtils.log(TAG);

        MetaData metaData = FilterSession.getInstance().getMetaData();
        // Without metadata no request is sent, and the callback shows the empty state instead.
        if (metaData == null) {
            LogUtils.log(TAG);
            handleNoData();
            return;
        }

        // The city id comes from the metadata geo id, and the category id comes from its service
        // type id.
        long cityId = metaData.getGeoId();
        long serviceTypeId = metaData.getServiceTypeId();

        TspListRequest body = new TspListRequest();
        body.setCityId(cityId);
        body.setCatId(serviceTypeId);
        body.setType("QC_TSP");
        String bodyString = GsonHelper.gson.toJson(body);
        LogUtils.log(TAG);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.contentType = "application/json";
        builder.addHeaders = true;
        requestBuilder.method = Method.POST;
        requestBuilder.url = ApiManager.buildUrl("/services/v1/getTspListByCityService");
        // The body is already a JSON string, so the converter only needs to pass it through as
        // text.
        builder.setBody(bodyString, new ToStringRequestBodyConverter<String>());
        // The request is stored in the field before execute runs, so the field refers to the
        // in-flight request.
        request = new LannovelRequest(builder);
        request.execute(new GoodsAttributeCallback(5, this, metaData, false), new GsonResponseBodyConverter<TspListByCityServiceResponse>(TspListByCityServiceResponse.class));
    }

    /**
     * Logs and tells callBack to show its empty-results state. fetchTspList uses this as its only
     * path when no metadata is available.
     */
    public final void handleNoData() {
        LogUtils.log(TAG);
        callBack.showEmptyResults();
    }
}
