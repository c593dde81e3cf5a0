/*
 * Receives geofencing broadcasts and turns each enter, exit or dwell event into background work.
 * For every triggering geofence whose request id splits into at least two comma-separated parts,
 * it packs the fence name, use case and, when known, the triggering location into Data. It then
 * queues a GeoFenceEventWorker that waits for a connected network. All these requests share one
 * unique work name, so they line up in a single chain.
 */
package com.lannovel.geo_fence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

open class GeofenceBroadcastReceiver : BroadcastReceiver() {
    final override fun onReceive(context: Context?, intent: Intent?) {
        // Returns quietly when the intent is null or carries no geofencing event; the event
        // shadows the intent parameter from here on.
        val intent = GeofencingEvent.fromIntent(intent ?: return) ?: return
        intent.triggeringGeofences
        // An event with an error has no usable transition, so nothing is queued.
        if (intent.hasError()) {
            return
        }
        val geofenceTransition = intent.geofenceTransition
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER
                || geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT
                || geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL) {

            val triggeringGeofences = intent.triggeringGeofences ?: return
            val triggeringLocation = intent.triggeringLocation
            for (geofence in triggeringGeofences) {
                // Request id is "<fenceName>,<usecase>"; trailing empty parts are dropped
                val split = geofence.requestId.split(",").dropLastWhile { it.isEmpty() }
                // Example: "home,promo" gives two parts and is queued; "home" or "home," gives one
                // part and is skipped; "a,b,c" queues only a and b.
                if (split.size > 1) {
                    val inputData = Data.Builder()
                            .putString("fenceName", split[0])
                            .putString("usecase", split[1])
                    // Location is optional; without it the worker's input has no latitude or
                    // longitude keys.
                    if (triggeringLocation != null) {
                        inputData.putDouble("latitude", triggeringLocation.latitude)
                        inputData.putDouble("longitude", triggeringLocation.longitude)
                    }
                    val networkWorkConstraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                    val workRequest = OneTimeWorkRequest.Builder(GeoFenceEventWorker::class.java)
                            .setConstraints(networkWorkConstraints)
                            .setInputData(inputData.build())
                            .build()

                    // Each event's work is appended to the chain, so a later fence does not cancel
                    // an earlier one still waiting for the network.
                    WorkManagerImpl.getInstance(context ?: return).enqueueUniqueWork("workRequest", ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest)
                }
            }
        }
    }
}
