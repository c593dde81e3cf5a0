/*
 * Wraps a geofencing client and, acting as the completion listener for a geofencing task, records
 * the result: on success it stores each fence in pendingFences as a notification row and sets a
 * shared preference flag to true, and on failure it sets the flag to false.
 */
package com.lannovel.geo_fence;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lannovel.LannovelApplication;
import com.lannovel.geo_fence.model.GeoFenceNotificationModel;
import com.lannovel.old.utils.SharedPreferenceManager;

import java.util.ArrayList;

public class GeoFenceManager implements OnCompleteListener<Void> {

    public final GeofencingClient geofencingClient;

    public final ArrayList<GeoFenceNotificationModel> pendingFences = new ArrayList<>();

    public GeoFenceManager(Context context) {
        this.geofencingClient = LocationServices.getGeofencingClient(context);
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            // If the task succeeds but the list is empty, nothing is stored and the flag keeps its
            // previous value.
            if (pendingFences.size() > 0) {
                for (int i = 0; i < pendingFences.size(); i++) {
                    GeofenceNotificationsHelper.insertNotification(pendingFences.get(i));
                }
                SharedPreferenceManager.putBoolean(LannovelApplication.context, "geofence", "isGeoFenceRegestered", true);
            }
        } else {
            SharedPreferenceManager.putBoolean(LannovelApplication.context, "geofence", "isGeoFenceRegestered", false);
        }
    }
}
