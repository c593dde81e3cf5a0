/*
 * Looks up a customer's type from an email and a mobile number with a GET request and reports the
 * result to a CallBack. fetchCustomerType builds and starts the request and keeps it in request,
 * so a later call cancels the earlier one. The network layer then calls onSuccess or onError,
 * which map the reply to a ResultCode and, on success, pass on the response's data.
 */
package com.lannovel.homes.requests;

import helpers.ViewInflater;

import android.text.TextUtils;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.models.CustomerType;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

public class REGetCustomerType implements Callback<CustomerType> {
    static {
        LogUtils.makeLogTag("REGetCustomerType");
    }

    /**
     * Set once at construction; while it is null, onSuccess returns without reporting.
     */
    public final CallBack callBack;
    public LannovelRequest request;

    public REGetCustomerType(CallBack callBack) {
        this.callBack = callBack;
    }

    public void fetchCustomerType(String email, String mobileNumber) {
        // Any request from an earlier call is cancelled before a new one starts, so request only
        // ever tracks the latest lookup.
        if (request != null) {
            request.cancel();
        }
        HashMap params = new HashMap<String, String>();
        // Empty or null inputs are sent as empty strings rather than left out, so params always
        // holds both keys.
        params.put("email", TextUtils.isEmpty(email) ? "" : email);
        // Adds the mobile number to the params and returns a fresh builder
        LannovelRequest.Builder builder = ViewInflater.putAndCreateBuilder("mobileNumber", TextUtils.isEmpty(mobileNumber) ? "" : mobileNumber, params);
        builder.requestBuilder.method = Method.GET;
        // Both parameters go onto the URL as query parameters; this GET has no body.
        builder.requestBuilder.url = Utils.appendParams("https://api.acme.example/realestate/v1/getCustomerType", params);
        builder.qdp = true;
        builder.addHeaders(REApiManager.getDefaultHeaders());
        builder.requestBuilder.contentType = "application/json";
        builder.appendBasicHeaders = true;
        (request = new LannovelRequest(builder)).execute(this, new GsonResponseBodyConverter<>(CustomerType.class));
    }

    @Override
    public void onSuccess(Response r) {
        // The cast relies on the Gson converter passed to execute having produced a CustomerType.
        CustomerType customerTypeResponse = (CustomerType) r.body;
        if (callBack == null)
            return;
        // The checks run in order: null body, then a status other than 200, then the message. For
        // example, status 200 with "Success" gives SUCCESS with getData(), while status 200 with
        // "failed" gives DATA_ERROR with null.
        if (customerTypeResponse == null) {
            if (callBack != null) {
                callBack.onCustomerTypeResult(ResultCode.DATA_ERROR, null);
            }
        } else if (customerTypeResponse.getStatusCode() != 200) {
            if (callBack != null) {
                callBack.onCustomerTypeResult(ResultCode.DATA_ERROR, null);
            }
        } else if (customerTypeResponse.getMessage().equalsIgnoreCase("success")) {
            if (callBack != null) {
                callBack.onCustomerTypeResult(ResultCode.SUCCESS, customerTypeResponse.getData());
            }
        } else {
            if (callBack != null) {
                callBack.onCustomerTypeResult(ResultCode.DATA_ERROR, null);
            }
        }
    }

    @Override
    public void onError(NetworkException networkException) {
        // Transport failures map to NETWORK_ERROR with null data.
        if (callBack != null) callBack.onCustomerTypeResult(ResultCode.NETWORK_ERROR, null);
    }

    public interface CallBack {
        void onCustomerTypeResult(int resultCode, CustomerType.Data data);
    }

    /**
     * The values match the other request classes here: 0 for a network error, 1 for success and 2
     * for a data error.
     */
    public interface ResultCode {
        int SUCCESS = 1;
        int DATA_ERROR = 2;
        int NETWORK_ERROR = 0;
    }
}
