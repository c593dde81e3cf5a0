/*
 * Gets the device location for consumers through a fragment that drives Google Play services'
 * GoogleApiClient and fused location provider. A request passes through tryRequestLocation,
 * checkPermission and startLocationFetch. Once connected, requestLocationSettings reports the last
 * known fix and checks the location settings. onResult then either starts updates or shows the
 * settings resolution, whose outcome returns in onActivityResult. Every outcome goes out through
 * callbackProxy, and fields keep the throttle time, whether a fetch is waiting for an activity,
 * and whether updates should continue.
 */
package com.lannovel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.lannovel.LannovelApplication;
import com.lannovel.geo_fence.GeoFenceUtils;
import com.lannovel.old.utils.SharedPreferenceManager;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.util.HashSet;

public class LocationFetcherFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback, LocationListener {

    public static final String SETTINGS_FRAGMENT_TAG = "LocationFetcherFragment";
    private static final String LOCATIONS_REQUEST_OBJECT = "key_location_request_object";
    /**
     * Request code for the settings resolution. onActivityResult pairs it with a cancelled result
     * to report that settings are required.
     */
    private static final int REQUEST_CHECK_SETTINGS = 2002;
    /**
     * Request code for the permission prompt, checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION = 990;

    public GoogleApiClient apiClient;
    public PendingResult settingsResult;
    public LocationRequest locationRequest;
    /**
     * Set when tryRequestLocation runs before an activity is attached. onActivityCreated then runs
     * the permission check.
     */
    public boolean pendingActivityStart = false;
    public boolean keepUpdating;
    /**
     * The value -1 lets the first call pass the one-minute throttle, because any current time
     * minus -1 is more than 60000.
     */
    public long lastRequestTime = -1;
    public boolean fetchRequested = false;
    /**
     * Every notification goes through this proxy, which implements LocationConsumerCallback
     * without a class of its own. Its invocation handler is given this fragment.
     */
    public final LocationConsumerCallback callbackProxy = (LocationConsumerCallback) Proxy.newProxyInstance(LocationConsumerCallback.class.getClassLoader(),
            new Class[] { LocationConsumerCallback.class }, new AnimationEndListener(this));
    /**
     * Holds the registered consumers. Because it is a set, adding the same callback twice keeps
     * one entry. It is cleared in onDestroy.
     */
    public final HashSet callbacks = new HashSet<>();

    /**
     * Returns the fragment already registered under SETTINGS_FRAGMENT_TAG, or else a new one. The
     * new one is not added to any manager, so the caller must add it under that tag for later
     * lookups to find it.
     */
    public static LocationFetcherFragment findOrCreate(FragmentActivity activity) {

        if (activity != null && activity.getSupportFragmentManager() != null) {
            LocationFetcherFragment fragment = (LocationFetcherFragment) activity.getSupportFragmentManager().findFragmentByTag(SETTINGS_FRAGMENT_TAG);

            if (fragment != null) {
                return fragment;
            }
        }

        return new LocationFetcherFragment();

    }

    public final void addCallback(LocationConsumerCallback callback) {

        if (callback == null) {
            return;
        }

        callbacks.add(callback);

    }

    /**
     * Has three outcomes. If permission is missing and tryRequest is true, the user is prompted.
     * If permission is granted, the fetch starts. If permission is missing and tryRequest is
     * false, an error is reported instead.
     */
    public final void checkPermission(boolean tryRequest) {

        if (PermissionChecker.checkSelfPermission(LannovelApplication.context, Manifest.permission.ACCESS_FINE_LOCATION) != PermissionChecker.PERMISSION_GRANTED && tryRequest) {
            requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_LOCATION);
        } else if (PermissionChecker.checkSelfPermission(LannovelApplication.context, Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED) {
            startLocationFetch();
        } else {
            callbackProxy.onError(new Exception("Permission required"));
        }
    }

    public final void removeCallback(LocationConsumerCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Needs the apiClient built in onCreate. When connected, the last known fix is reported first.
     * A SecurityException there is reported but does not stop the settings check.
     */
    public final void requestLocationSettings() {

        final LocationConsumerCallback callback = this.callbackProxy;

        if (apiClient.isConnected()) {
            try {
                Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);

                if (location != null) {
                    callback.onLocationFound(location);
                }

            } catch (SecurityException securityException) {
                callback.onError(securityException);
            }
        }

        Bundle bundle = getArguments();

        // Without a LocationRequestObject in the arguments, the default asks for one high-accuracy
        // update at a 10000 ms interval, expiring after 120000 ms.
        if (bundle == null || bundle.getSerializable(LOCATIONS_REQUEST_OBJECT) == null) {
            locationRequest = new LocationRequest()
                    .setNumUpdates(1)
                    .setExpirationDuration(120000)
                    .setInterval(10000)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        } else {
            LocationRequestObject requestObject = (LocationRequestObject) bundle.getSerializable(LOCATIONS_REQUEST_OBJECT);

            // A supplied object also sets the fastest interval, which the default leaves unset.
            if (requestObject != null) {
                locationRequest = new LocationRequest();
                locationRequest.setNumUpdates(requestObject.getNumUpdates());
                locationRequest.setExpirationDuration(requestObject.getExpirationDuration());
                locationRequest.setInterval(requestObject.getInterval());
                locationRequest.setFastestInterval(requestObject.getFastestInterval());
                locationRequest.setPriority(requestObject.getPriority());
            }
        }

        LocationSettingsRequest.Builder locationSettingsRequestBuilder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true);
        this.settingsResult = LocationServices.SettingsApi.checkLocationSettings(apiClient,
                locationSettingsRequestBuilder.build());
        // The outcome of the check comes back to onResult. The pending result is kept so
        // onDestroyView can cancel it.
        settingsResult.setResultCallback(this);

    }

    public final boolean tryRequestLocation(boolean keepUpdating) {

        // keepUpdating is stored even when the call is then throttled, so a rejected call still
        // changes the flag that later updates report.
        this.keepUpdating = keepUpdating;

        long time = System.currentTimeMillis();

        // At most one request per minute
        if (time - lastRequestTime < 60000) {
            // For example, a first call at time 100000 passes. A call at 130000 gives 30000, below
            // 60000, and returns false. A call at 160000 passes.
            return false;
        }

        lastRequestTime = time;
        fetchRequested = true;

        // Without an activity the permission prompt cannot run yet, so the request waits for
        // onActivityCreated.
        if (getActivity() == null) {
            pendingActivityStart = true;
        } else {
            checkPermission(true);
        }

        return true;
    }

    /**
     * Does nothing while disconnected. Once started, updates arrive in onLocationChanged.
     */
    public final void startLocationUpdates() {

        if (apiClient.isConnected()) {
            try {
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
            } catch (SecurityException securityException) {
                callbackProxy.onError(securityException);
            }
        }

    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        if (pendingActivityStart) {
            // fetchRequested is true whenever tryRequestLocation set the pending flag, so the user
            // may be prompted here.
            checkPermission(fetchRequested);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // RESULT_CANCELED means the settings change was declined. Any other
        // result or request code starts updates.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == Activity.RESULT_CANCELED) {
            callbackProxy.onSettingsRequired();
        } else {
            startLocationUpdates();
        }
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        // The connection is what resumes a fetch that startLocationFetch began while disconnected.
        requestLocationSettings();
    }

    /**
     * A failed or suspended connection is not reported to any consumer.
     */
    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}

    @Override
    public final void onConnectionSuspended(int i) {}

    @SuppressWarnings({"MissingPermission"})
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Built once and not connected here; startLocationFetch does the connecting.
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
        }
    }

    @Override
    public final void onDestroy() {
        // Disconnects and drops all consumers. Updates were already removed in onDestroyView,
        // which runs before onDestroy.
        apiClient.disconnect();
        callbacks.clear();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Stops fused updates and cancels any pending settings check, so neither calls back after
        // the view is gone.
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
        if (settingsResult != null) {
            this.settingsResult.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Each fix is forwarded together with the current keepUpdating flag.
        callbackProxy.onLocationUpdate(location, keepUpdating);
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {

        // Only a grant for REQUEST_LOCATION starts the fetch. Any other code, a denial, or an
        // empty result array from a cancelled prompt counts as denied.
        if (i == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationFetch();
        } else {
            callbackProxy.onPermissionDenied();
        }
    }

    @Override
    public final void onResult(Result result) {

        // requestLocationSettings registers this callback for a settings check, which is why the
        // result is cast to LocationSettingsResult.
        Status status = ((LocationSettingsResult) result).getStatus();

        switch (status.getStatusCode()) {

            case LocationSettingsStatusCodes.SUCCESS:
                startLocationUpdates();
                return;

            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                try {
                    // The resolution is launched through the fragment, so its result comes back to
                    // this fragment's onActivityResult under REQUEST_CHECK_SETTINGS. It is skipped
                    // when the fragment is not attached, and a send failure is ignored.
                    if (status.hasResolution() && getActivity() != null && isAdded()) {
                        startIntentSenderForResult(status.getResolution().getIntentSender(),
                                LocationFetcherFragment.REQUEST_CHECK_SETTINGS, null, 0, 0, 0, null);
                    }
                } catch (IntentSender.SendIntentException e) {}

                return;

            // When the settings cannot be changed, and for any other status code, nothing is
            // reported.
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE: {
                return;
            }
        }

    }

    /**
     * Settings supplied by the caller, which requestLocationSettings copies field by field into a
     * LocationRequest. It is Serializable so it can be stored in the fragment's arguments Bundle.
     */
    public interface LocationRequestObject extends Serializable {

        int getInterval();

        int getFastestInterval();

        int getNumUpdates();

        int getExpirationDuration();

        int getPriority();

    }

    /**
     * The events sent to consumers: settings declined, the last known fix, each update with the
     * keep-updating flag, errors from missing permission or a SecurityException, and a denied
     * prompt.
     */
    public interface LocationConsumerCallback {
        void onSettingsRequired();

        void onLocationFound(Location location);

        void onLocationUpdate(Location location, boolean updating);

        void onError(Exception exception);

        void onPermissionDenied();

    }

    /**
     * When connected, asks for settings at once; otherwise connects and lets onConnected continue.
     * In both cases it then syncs geofences with the stored flags, even when apiClient is null.
     */
    public final void startLocationFetch() {

        if (apiClient != null) {

            if (apiClient.isConnected()) {
                requestLocationSettings();
            } else {
                apiClient.connect();
            }
        }

        boolean isFirstTimeRegistered = SharedPreferenceManager.getBoolean(LannovelApplication.context, "geofence", "isGeoFenceRegestered", false);
        boolean shouldGeoFenceRegistered = SharedPreferenceManager.getBoolean(LannovelApplication.context, "geofence", "shouldGeoFenceRegestered", false);
        // If registered but no longer wanted, geofences are removed. If wanted but not yet
        // registered, isFirstTimeRegistration is cleared when set and geofences are fetched. If
        // both flags are true or both false, nothing changes.
        if (!shouldGeoFenceRegistered && isFirstTimeRegistered) {
            GeoFenceUtils.removeGeoFences(LannovelApplication.context);
        } else {
            isFirstTimeRegistered = SharedPreferenceManager.getBoolean(LannovelApplication.context, "geofence", "isGeoFenceRegestered", false);
            if (shouldGeoFenceRegistered && !isFirstTimeRegistered) {
                if (SharedPreferenceManager.getBoolean(LannovelApplication.context, "geofence", "isFirstTimeRegistration", true)) {
                    SharedPreferenceManager.putBoolean(LannovelApplication.context, "geofence", "isFirstTimeRegistration", false);
                }
                GeoFenceUtils.fetchGeoFences(LannovelApplication.context);
            }
        }
    }
}
