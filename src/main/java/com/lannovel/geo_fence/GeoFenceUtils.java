/*
 * Static geofence helpers: fetchGeoFences asks the server for fences near the last known location,
 * removeGeoFences unregisters fences through the geofencing client, and getGeofencePendingIntent
 * builds the broadcast PendingIntent aimed at GeofenceBroadcastReceiver.
 */
package com.lannovel.geo_fence;

import responsecallbacks.FeedbackCallback;

import geofencelisteners.GeofenceRemoveFailureListener;
import geofencelisteners.GeofenceRemoveSuccessListener;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;

import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.geo_fence.model.RegisterGeoFenceResponse;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.LocationUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class GeoFenceUtils {

    public static void fetchGeoFences(Context context) {
        Map<String, String> params = new HashMap<>();
        Location location = LocationUtils.getBestLastLocation(LannovelApplication.context);
        // Without a known location, the request is sent with no latitude or longitude parameters.
        if (location != null) {
            params.put("latitude", Double.toString(location.getLatitude()));
            params.put("longitude", Double.toString(location.getLongitude()));
        }
        // The callback holds the context only weakly, so a pending request does not stop the
        // context from being garbage-collected.
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.method(Method.GET)
                .url((Utils.appendQueryParams("https://api.classifieds.example/mqdp/v1/geofence", params)))
                .contentType("application/json")
                .shouldCache(true)
                .async(true);
        LannovelRequest request = builder.build();
        request.enqueue(new FeedbackCallback(contextWeakReference, 22), new GsonResponseBodyConverter<>(RegisterGeoFenceResponse.class));
    }



    public static void removeGeoFences(Context context) {
        // A new GeoFenceManager is created only for its client; removing by PendingIntent drops
        // every geofence registered with an equal PendingIntent.
        GeoFenceManager geofenceModelManager = new GeoFenceManager(LannovelApplication.context);
        geofenceModelManager.geofencingClient.removeGeofences(getGeofencePendingIntent(context))
                .addOnSuccessListener(new GeofenceRemoveSuccessListener())
                .addOnFailureListener(new GeofenceRemoveFailureListener());
    }
    public static PendingIntent getGeofencePendingIntent(Context context) {
        Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);
        // Request code 0 and an explicit intent to the receiver give an equal PendingIntent on
        // every call; Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is added
        // there.
        return PendingIntent.getBroadcast(context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
