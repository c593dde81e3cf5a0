package com.lannovel.homepage.helper;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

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
import com.lannovel.old.utils.UserUtils;
import com.lannovel.utils.LocationFetcherFragment;

/**
 * A headless fragment that finds the user's city from the device location when none is stored
 * yet. The city the server names for the location becomes the user's city, and the change is
 * broadcast as "home_city_changed".
 */
public class CityFinder extends Fragment implements LocationFetcherFragment.LocationConsumerCallback, Callback<JsonObject> {

    public static final String CITY_URL = "https://api.classifieds.example/mqdp/v1/city/nearest";

    public boolean requested;

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            LocationFetcherFragment.findOrCreate(getActivity()).addCallback(this);
        }
    }

    @Override
    public void onStop() {
        if (getActivity() != null) {
            LocationFetcherFragment.findOrCreate(getActivity()).removeCallback(this);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LannovelNetwork.getInstance().cancelRequests(this);
        super.onDestroy();
    }

    @Override
    public void onLocationUpdate(Location location, boolean permissionGrantedNow) {
        if (requested || location == null || UserUtils.getCityId() >= 1L) {
            return;
        }
        requested = true;
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = CITY_URL + "?latitude=" + location.getLatitude() + "&longitude=" + location.getLongitude();
        builder.tag = this;
        new LannovelRequest(builder).execute(this, new GsonResponseBodyConverter<>(JsonObject.class));
    }

    @Override
    public void onSuccess(Response<JsonObject> response) {
        JsonObject city = response.body;
        if (city == null || !city.has("cityId") || !city.has("cityName") || UserUtils.getCityId() >= 1L) {
            return;
        }
        long cityId = city.get("cityId").getAsLong();
        String cityName = city.get("cityName").getAsString();
        UserUtils.saveCityId(cityId, LannovelApplication.context);
        UserUtils.saveCityName(cityName);
        Intent intent = new Intent("home_city_changed");
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", cityName);
        LannovelApplication.context.sendBroadcast(intent, "com.lannovel.permission.CUSTOM_BROADCAST");
    }

    @Override
    public void onError(NetworkException exception) {
        requested = false;
    }

    @Override
    public void onLocationFound(Location location) {
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public void onSettingsRequired() {
    }

    @Override
    public void onError(Exception e) {
    }
}
