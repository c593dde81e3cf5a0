/*
 * Works out the user's locality from a device location fix and stores it, with its state, in the
 * permanent user preferences. While started, it listens to the shared LocationFetcherFragment. On
 * each location update, when no locality id is stored yet or overwriting is allowed, it posts the
 * coordinates to a nearby-localities endpoint, and RetryCallback saves the first valid result. An
 * event_detect_locality bus event can ask the location fetcher for a fix, but only while the
 * fragment is resumed and not yet prompted. Both flags survive recreation through the saved state
 * bundle.
 */
package com.lannovel.homepage.helper;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.events.Event;
import com.lannovel.homepage.helper.model.LocalityFetcherResponse;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.utils.LocationFetcherFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fetches the device location and requests the nearby locality for it.
 */

public class LocalityAndStateFetcher extends Fragment implements LocationFetcherFragment.LocationConsumerCallback {
  /**
   * Set once a locality has been saved; it then blocks further event-driven location requests.
   */
  public boolean localityPrompted = false;
  /**
   * When true, an already stored locality id no longer stops new lookups.
   */
  public boolean   overwriteAllowed = false;

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Restores the flags written by onSaveInstanceState; on a fresh start both stay false.
    if (savedInstanceState != null) {
      localityPrompted = savedInstanceState.getBoolean("userAlreadyPromptedForLocation", false);
      overwriteAllowed = savedInstanceState.getBoolean("key_is_overwriting_allowed", false);
    }
    // Registered here and unregistered in onDestroy, so onEvent can be called from activity
    // creation until destruction, including while stopped. onEvent therefore checks isResumed
    // itself.
    EventBus.getDefault().register(this);
  }
  @Override
  public final void onDestroy() {
    // Cancels the lookup request, which is tagged with this fragment, before the fragment goes
    // away.
    LannovelNetwork.getInstance().cancelRequests(LocalityAndStateFetcher.this);
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("userAlreadyPromptedForLocation", localityPrompted);
    outState.putBoolean("key_is_overwriting_allowed", overwriteAllowed);
  }

  @Override public final void onStart() {
    super.onStart();
    // Attached in onStart and detached in onStop, so location callbacks reach this fragment only
    // while it is started.
    LocationFetcherFragment.findOrCreate(getActivity()).addCallback(this);
  }

  @Override public final void onStop() {
    LocationFetcherFragment.findOrCreate(getActivity()).removeCallback(this);
    super.onStop();
  }

  @Override public final void onLocationFound(Location location) {

  }

  @Override public final void onLocationUpdate(Location location, boolean permissionGrantedNow) {
    // -1 is the default returned when no locality id is stored.
    if (SharedPreferenceManager.getLong(-1, LannovelApplication.context, "permanent_user_utils_prefs", "locality_id") == -1 ||
            overwriteAllowed){

      // A missing fix, or one with zero latitude or longitude, sends no request.
      if(location!=null && location.getLatitude() != 0 && location.getLongitude()!=0) {
        JsonObject   jsonObject    = new JsonObject();
        jsonObject.addProperty("latitude", location.getLatitude());
        jsonObject.addProperty("longitude", location.getLongitude());
        // Asks for at most one locality within 5 km of the fix.
        jsonObject.addProperty("distance", 5);
        jsonObject.addProperty("resultCount", 1);
        jsonObject.addProperty("distanceType", "km");
        jsonObject.addProperty("source", 1);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.appendBasicHeaders = true;
        builder.requestBuilder.url = "https://api.marketly.example/realestate/v1/locality/genericNearByLocalities";
        builder.requestBuilder.method = Method.POST;
        builder.hasTag = true;
        // This tag matches the cancellation in onDestroy.
        builder.tag = LocalityAndStateFetcher.this;
        builder.requestBuilder.setBody(jsonObject, new ToStringRequestBodyConverter<>());
        builder.requestBuilder.contentType = "application/json";
        LannovelRequest  lannovelRequest = new LannovelRequest(builder);
        // The response body is parsed into LocalityFetcherResponse and handed to a RetryCallback
        // that holds this fix.
        lannovelRequest.execute(new RetryCallback(location, permissionGrantedNow), new GsonResponseBodyConverter<>(LocalityFetcherResponse.class));
      }
    }

  }

  /**
   * The nearest locality of a location fix: the first one found is stored as the user's locality
   * (with its state), so the lookup is not made again.
   */
  public class RetryCallback implements Callback<LocalityFetcherResponse> {
    public final Location location;
    public final boolean permissionGrantedNow;

    public RetryCallback(Location location, boolean permissionGrantedNow) {
      this.location = location;
      this.permissionGrantedNow = permissionGrantedNow;
    }

    @Override public void onSuccess(Response<LocalityFetcherResponse> response) {
      LocalityFetcherResponse body = response.body;
      // Requires a first entry whose localityId is non-empty and all digits, because it is parsed
      // with Long.parseLong below. Anything else leaves the preferences untouched.
      if (body == null || body.data == null || body.data.isEmpty() || body.data.get(0) == null
          || TextUtils.isEmpty(body.data.get(0).localityId) || !TextUtils.isDigitsOnly(body.data.get(0).localityId)) {
        return;
      }
      LocalityFetcherResponse.Data locality = body.data.get(0);
      // Once an id is saved, later location updates skip the lookup unless overwriteAllowed is
      // set.
      SharedPreferenceManager.putLongInFile(Long.parseLong(locality.localityId), LannovelApplication.context, "permanent_user_utils_prefs", "locality_id");
      SharedPreferenceManager.putStringInFile(LannovelApplication.context, "permanent_user_utils_prefs", "locality_name", locality.localityName);
      SharedPreferenceManager.putStringInFile(LannovelApplication.context, "permanent_user_utils_prefs", "state_id", locality.stateId);
      SharedPreferenceManager.putStringInFile(LannovelApplication.context, "permanent_user_utils_prefs", "state_name", locality.stateName);
      // This inner class writes the enclosing fragment's flag, so onEvent stops requesting
      // locations after the first saved result.
      localityPrompted = true;
    }

    /**
     * Failures are dropped; a later location update may try again while no id is stored.
     */
    @Override public void onError(NetworkException exception) {
    }
  }

  @Override public final void onSettingsRequired() {
  }

  @Override public final void onPermissionDenied() {

  }

  @Subscribe
  public void onEvent(Event event) {
    if (event.name.equals("event_detect_locality")) {
      // Three gates: no locality saved by this fragment yet, the fragment resumed, and no stored
      // id unless overwriting is allowed.
      if (!localityPrompted && isResumed() &&
          (SharedPreferenceManager.getLong(-1, LannovelApplication.context, "permanent_user_utils_prefs", "locality_id") == -1 ||
          overwriteAllowed)){
        // The request for a fix is posted to the UI thread handler with a 50 ms delay rather than
        // run inside the event call.
        LannovelThreadPools.INSTANCE.UiThreadExecutor.handler.postDelayed(new
            Runnable() {
              @Override
              public void run() {
                // Any fix obtained comes back through onLocationUpdate while this fragment is
                // registered as a callback.
                LocationFetcherFragment.findOrCreate(getActivity()).tryRequestLocation(false);

              }
            }, 50);
      }
    }
  }

  @Override public final void onError(final Exception e) {
  }

}
