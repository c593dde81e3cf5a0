/*
 * Sends an ad reply as a JSON POST and keeps the latest request in a field. sendAdReply cancels
 * any request still held, then builds a POST whose body is the given map serialized by the Gson
 * converter, with the default parameters and headers added. It stores the new request and executes
 * it with a CompareResponseCallback built on this task, parsing the reply as AdReplyResponse. The
 * listener and context are fixed at construction.
 */
package com.lannovel.selravo.vapv2.presenter;

import presentercallbacks.CompareResponseCallback;

import android.content.Context;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.selravo.vapv2.model.AdReplyResponse;

import java.util.HashMap;

public class AdReplyTask {
    public final Context context;
    public final AdReplyTaskListener listener;
    public LannovelRequest request;

    public AdReplyTask(AdReplyTaskListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void sendAdReply(HashMap parameters) {

        // The previously held request is cancelled before a new one takes its place in the field.
        LannovelRequest lannovelRequest = request;
        if (lannovelRequest != null) {
            lannovelRequest.cancel();
        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Method method = Method.POST;
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = method;
        requestBuilder.contentType = "application/json";
        requestBuilder.url = "https://api.listings.example/services/v1/adReply";
        builder.appendDefaultParams = true;
        GsonRequestBodyConverter gsonRequestBodyConverter = new GsonRequestBodyConverter<>();
        Request.Builder bodyBuilder = builder.requestBuilder;
        bodyBuilder.setBody(parameters, gsonRequestBodyConverter);
        builder.appendDefaultHeaders = true;
        LannovelRequest localRequest = new LannovelRequest(builder);
        // Stored before execute so that the next call can cancel it.
        request = localRequest;
        localRequest.execute(new CompareResponseCallback(this, 0), new GsonResponseBodyConverter<>(AdReplyResponse.class));
    }

    public interface APIConstants {
    }
}
