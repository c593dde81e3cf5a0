/*
 * Reports a geofence event to the server in the background: it reads the fence name, use case and
 * coordinates from the worker's input data and posts them as a JSON body to the event endpoint.
 */
package com.lannovel.geo_fence;

import requestcallbacks.CampaignCallback;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.geo_fence.model.RegisterGeoFenceResponse;

import java.util.HashMap;

public class GeoFenceEventWorker extends Worker {

    public GeoFenceEventWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        if(getInputData() != null) {
            String fenceName = getInputData().getString("fenceName");
            String useCase = getInputData().getString("usecase");
            Object latitude = getInputData().getKeyValueMap().get("latitude");
            Object longitude = getInputData().getKeyValueMap().get("longitude");

            // A coordinate that is missing from the input, or stored as any type other than
            // Double, is sent as 0.0.
            double lat = latitude instanceof Double ? (double) latitude : 0.0;
            double lon = longitude instanceof Double ? (double) longitude : 0.0;

            // All four values are sent as strings; for example, a latitude of 12.5 becomes "12.5".
            HashMap<String, String> map = CommonHelpers.mapOf("fenceName", fenceName, "usecase", useCase);
            map.put("latitude", Double.toString(lat));
            map.put("longitude", Double.toString(lon));

            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.method(Method.POST)
                    .url("https://api.classifieds.example/mqdp/v1/event")
                    .contentType("application/json")
                    .body(map, new GsonRequestBodyConverter<>())
                    .shouldCache(true)
                    .async(true);
            LannovelRequest request = builder.build();
            request.enqueue(new CampaignCallback(8), new GsonResponseBodyConverter<>(RegisterGeoFenceResponse.class));
            // The request is only queued to run asynchronously, so success is returned before the
            // server answers, whatever the answer turns out to be.
            return Result.success();
        } else {
            // Failure is returned only when the input data is null.
            return new Result.Failure();
        }

    }
}
