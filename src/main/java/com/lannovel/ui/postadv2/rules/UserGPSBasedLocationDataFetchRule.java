/*
 * Fills a location attribute from the device position and starts the locality and city
 * auto-detection flow. evaluate stores the target JSON, subscribes to updates from the shared
 * LocationFetcherFragment and to the EventBus, places a LocalityAndStateFetcher in the source
 * container and posts "event_detect_locality". Each later location update writes
 * "latitude,longitude" into the target, and the two EventBus handlers turn saved-data and
 * locations-loaded events into fill requests. clear unregisters from both the EventBus and the
 * fetcher fragment.
 */
package com.lannovel.ui.postadv2.rules;

import android.location.Location;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.lannovel.events.Event;
import com.lannovel.homepage.helper.LocalityAndStateFetcher;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.utils.LocationFetcherFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserGPSBasedLocationDataFetchRule implements
        Rule,
        LocationFetcherFragment.LocationConsumerCallback {
    /**
     * Must be set before evaluate or clear, since both use it to find the fragments.
     */
    public FragmentActivity activity;
    public JsonObject targetJson;

    @Override
    public final Rule evaluate(JsonObject target, Object source) {

        this.targetJson = target;
        LocationFetcherFragment.findOrCreate(activity).addCallback(this);
        // EventBus register throws if this object is already registered, so evaluate needs a clear
        // before it runs again.
        EventBus.getDefault().register(this);
        LocalityAndStateFetcher localityAndStateFetcher = new LocalityAndStateFetcher();
        localityAndStateFetcher.overwriteAllowed = true;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(((ConstraintLayout) source).getId(), localityAndStateFetcher, "LocalityAndStateFetcher");
        // Lets the fragment swap go through even after the activity has saved its state.
        transaction.commitAllowingStateLoss();
        EventBus.getDefault().post(new Event("event_detect_locality"));
        return this;
    }

    @Override
    public final void clear() {
        EventBus.getDefault().unregister(this);
        LocationFetcherFragment.findOrCreate(activity).removeCallback(this);
    }

    @Subscribe
    public void onUserLocationDataFetchedAndSaved (Event event) {
        if (event.name.equals("event_user_location_data_saved")) {
            EventBus.getDefault().post(new Event("fill_auto_detected_city"));
        }
    }

    @Subscribe
    public void onLocationListFetchedForACity(Event event) {
        if (event.name.equals("locations_loaded_forcity")) {
            EventBus.getDefault().post(new Event("fill_auto_detected_locality"));
        }
    }

    @Override
    public final void onLocationFound(Location location) {

    }

    @Override
    public final void onSettingsRequired() {

    }

    @Override
    public final void onLocationUpdate(Location location, boolean q) {
        if (location != null && targetJson!=null) {
            // Latitude 12.97 and longitude 77.59 are stored as "12.97,77.59"; updates arriving
            // while targetJson is null are ignored.
            String value=String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude());
            JsonHelper.setValue(targetJson,value);
        }
    }

    @Override
    public final void onError(Exception e) {

    }

    @Override
    public final void onPermissionDenied() {

    }
}
