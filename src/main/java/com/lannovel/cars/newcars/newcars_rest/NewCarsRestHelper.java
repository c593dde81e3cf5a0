/*
 * Builds and fires HTTP requests for the new-car screens: variant and model pages, gallery images,
 * comparisons, on-road filters, attribute values and two lead submissions. Each method fills a
 * LannovelRequest.Builder with the method, a URL with query parameters or a JSON body, the tag and
 * the headers, then executes it at once. Listeners are reached in different ways: wrapped in
 * CompareResponseCallback with a numeric code, wrapped in ViewHandler, handed to
 * ViewInflater.execute, or passed to execute directly. All methods are static and keep no state
 * between calls.
 */
package com.lannovel.cars.newcars.newcars_rest;

import helpers.ViewInflater;

import listeners.CarsResponseListener;

import handlers.ViewHandler;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.cars.newcars.listeners.NewCarsVariantResponseListener;
import com.lannovel.cars.newcars.model.NewCarsVariantPageResponse;
import com.lannovel.cars.newcars.models.carscomparison.CarsComparisonResponse;
import com.lannovel.cars.newcars.models.gallery.CarGalleryImageResponse;
import com.lannovel.cars.newcars.models.gallery.GalleryImageResponseListner;
import com.lannovel.cars.newcars.models.leadgenerate.CnbLeadAddFinalResponse;
import com.lannovel.cars.newcars.models.leadgenerate.CnbLeadAddResponseListener;
import com.lannovel.cars.newcars.models.onroadfilter.OnRoadFilterFinalResponse;
import com.lannovel.cars.newcars.models.onroadfilter.OnRoadFilterResponseListener;
import com.lannovel.cars.newcars.models.popularads.NewCarsAttributeValueResponse;
import com.lannovel.old.utils.Utils;

import callbacks.CompareResponseCallback;

import maps.BundleBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Static request builders for new-car endpoints. Every request is persistent and force-updated,
 * and carries an X-Lannovel-Client header.
 */
public class NewCarsRestHelper {

    public interface API_LIST_CNB_VAP {
    }
    /**
     * Reads brand, model and variant from the bundle as query parameters; a key absent from the
     * bundle gives a null value. The JSON answer is parsed by Gson into NewCarsVariantPageResponse
     * and reaches the listener through CompareResponseCallback with code 20, while the image and
     * on-road calls use 21 and 24.
     */
    public static void getVariantPage(Bundle bundle, final NewCarsVariantResponseListener snbvapResponseListener, Object tag) {
        HashMap<String, String> header = BundleBuilder.hashMapOf("X-Lannovel-Client", "AndroidApp");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("brand", bundle.getString("brand"));
        params.put("model", bundle.getString("model"));
        params.put("variant", bundle.getString("variant"));
        try {
            URLEncoder.encode("1.6 EX", "UTF-8");
        }catch (UnsupportedEncodingException e){

        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.baseBuilder.method = Method.GET;
        builder.baseBuilder.url = Utils.appendQueryParams("https://api.classifieds.example/cnb/newcars/variantPage", params);
        builder.persistent = true;
        builder.addHeaders(header);
        builder.forceUpdate = true;
        builder.tag = tag;
        LannovelRequest request = new LannovelRequest(builder);
        request.execute(new CompareResponseCallback(snbvapResponseListener, 20), new GsonResponseBodyConverter<>(NewCarsVariantPageResponse.class));

    }
    /**
     * The model page of a brand's model (the names, or the ids, of both), sent as query
     * parameters; the answer comes as text, which the caller reads into a NewCarsModelPageResponse.
     */
    public static LannovelRequest getModelPage(String brand, String model, Callback<String> callback, Object tag) {
        HashMap<String, String> header = BundleBuilder.hashMapOf("X-Lannovel-Client", "AndroidApp");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("brand", brand);
        params.put("model", model);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.baseBuilder.method = Method.GET;
        builder.baseBuilder.url = Utils.appendQueryParams("https://api.classifieds.example/cnb/newcars/modelPage", params);
        builder.persistent = true;
        builder.addHeaders(header);
        builder.forceUpdate = true;
        builder.tag = tag;
        // Returns what execute returns, which lets the caller hold on to the request; the callback
        // gets the body as a raw String.
        return new LannovelRequest(builder).execute(callback, new ToStringResponseBodyConverter());
    }
    /**
     * Changes the caller's params map in place: responseKey is set to an empty string, replacing
     * any value the caller put there. The gallery answer is parsed into CarGalleryImageResponse
     * and delivered through CompareResponseCallback with code 21.
     */
    public static void getCarImages(HashMap<String, String> params, final GalleryImageResponseListner imageResponseListener, Object tag) {
        params.put("responseKey", "");
        HashMap<String, String> header = new HashMap<>();
        header.put("X-Lannovel-Client", "AndroidApp");

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.baseBuilder.method = Method.GET;
        builder.baseBuilder.url = Utils.appendQueryParams("https://api.classifieds.example/cnb/newcars/getCarImages", params);
        builder.persistent = true;
        builder.addHeaders(header);
        builder.tag = tag;
        builder.forceUpdate = true;
        LannovelRequest request = new LannovelRequest(builder);
        request.execute(new CompareResponseCallback(imageResponseListener, 21), new GsonResponseBodyConverter<>(CarGalleryImageResponse.class));

    }
    /**
     * Sends the caller's params unchanged as the query string and passes the listener to execute
     * itself, with no wrapping callback. The answer is parsed into CarsComparisonResponse.
     */
    public static void getComparison(HashMap<String, String> params, final CarsResponseListener httpResponseListener, Object tag) {

        HashMap<String, String> header = BundleBuilder.hashMapOf("X-Lannovel-Client", "AndroidApp");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.baseBuilder.method = Method.GET;
        builder.baseBuilder.url = Utils.appendQueryParams("https://api.classifieds.example/cnb/newcars/newCarComparisonV2", params);
        builder.persistent = true;
        builder.addHeaders(header);
        builder.forceUpdate = true;
        builder.tag = tag;
        LannovelRequest mca = new LannovelRequest(builder);
        mca.execute(httpResponseListener, new GsonResponseBodyConverter<CarsComparisonResponse>(CarsComparisonResponse.class));

    }
    /**
     * Posts the map, serialized by Utils.toJsonString, as a JSON body, with the content type set
     * both as a header and on the base builder. CommonHelpers.buildWithBody produces the request
     * from the base builder, the body and the builder, and the parsed CnbLeadAddFinalResponse
     * reaches the listener through a ViewHandler.
     */
    public static void postLeadAdd(HashMap<String, String> maps,
                                   CnbLeadAddResponseListener leadResponseListener, Object requestTag) {
        HashMap<String, String> headers = CommonHelpers.mapOf("Content-Type", "application/json", "X-Lannovel-Client", "AndroidApp");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.baseBuilder.method = Method.POST;
        builder.baseBuilder.url = "https://api.classifieds.example/cnb/lead/add";
        builder.persistent = true;
        builder.tag = requestTag;
        builder.addHeaders(headers);
        builder.forceUpdate = true;
        builder.baseBuilder.contentType = "application/json";
        LannovelRequest request = CommonHelpers.buildWithBody(builder.baseBuilder, Utils.toJsonString(maps), new ToStringRequestBodyConverter<>(), builder);
        request.execute(new ViewHandler(leadResponseListener), new GsonResponseBodyConverter<>(CnbLeadAddFinalResponse.class));
    }
    /**
     * Takes the query string from the caller's params. The result is parsed into
     * OnRoadFilterFinalResponse and delivered through CompareResponseCallback with code 24.
     */
    public static void getOnRoadFilter(HashMap<String, String> params, final OnRoadFilterResponseListener leadResponseListener, Object tag) {
        HashMap<String, String> header = BundleBuilder.hashMapOf("X-Lannovel-Client", "AndroidApp");
        HashMap<String, String> lookupParams = new HashMap<String, String>();
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.baseBuilder.method = Method.GET;
        builder.baseBuilder.url = Utils.appendQueryParams("https://api.classifieds.example/cnb/newcars/getOnRoadFilter", params);
        builder.persistent = true;
        builder.addHeaders(header);
        builder.tag = tag;
        builder.forceUpdate = true;
        LannovelRequest getOnRoadFilterRequest = new LannovelRequest(builder);
        getOnRoadFilterRequest.execute(new CompareResponseCallback(leadResponseListener, 24), new GsonResponseBodyConverter<>(OnRoadFilterFinalResponse.class));

    }
    /**
     * Sends the same kind of JSON body as postLeadAdd but to the raw-lead endpoint. It sets no
     * Content-Type header, only the base builder's content type, and runs through
     * ViewInflater.execute with Object.class as the response type rather than calling execute on
     * the request.
     */
    public static void postRawLead(HashMap<String, String> maps,
                                   Callback<Object> leadResponseListener, Object requestTag) {

        HashMap<String, String> headers = BundleBuilder.hashMapOf("X-Lannovel-Client", "AndroidApp");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.baseBuilder.method = Method.POST;
        builder.baseBuilder.url = "https://api.classifieds.example/cnb/lms/rawlead";
        builder.persistent = true;
        builder.tag = requestTag;
        builder.addHeaders(headers);
        builder.forceUpdate = true;
        builder.baseBuilder.contentType = "application/json";
        LannovelRequest request = CommonHelpers.buildWithBody(builder.baseBuilder, Utils.toJsonString(maps), new ToStringRequestBodyConverter<>(), builder);
        ViewInflater.execute(Object.class, request, leadResponseListener);
    }

    /**
     * The new-car attribute values named by the params' "responseKey" (e.g. "city"), as a
     * NewCarsAttributeValueResponse.
     */
    public static void fetchValues(HashMap<String, String> params, Callback<NewCarsAttributeValueResponse> listener, Object tag) {
        HashMap<String, String> header = BundleBuilder.hashMapOf("X-Lannovel-Client", "AndroidApp");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.baseBuilder.method = Method.GET;
        builder.baseBuilder.url = Utils.appendQueryParams("https://api.classifieds.example/cnb/newcars/getAttributeValues", params);
        builder.persistent = true;
        builder.addHeaders(header);
        builder.tag = tag;
        builder.forceUpdate = true;
        // The listener receives the Gson-parsed response directly; params go into the query string
        // unchanged.
        new LannovelRequest(builder).execute(listener, new GsonResponseBodyConverter<>(NewCarsAttributeValueResponse.class));
    }
}
