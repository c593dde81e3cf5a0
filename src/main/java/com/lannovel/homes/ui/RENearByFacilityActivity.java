/*
 * Shows schools or hospitals around one coordinate on a map, and a radio group switches between
 * the two. start packs the coordinate, title and subtitle into the launch intent. onCreate reads
 * them back, starts a school search, and attaches or reuses an REMapFragment centred on the
 * coordinate. searchNearby sends a Places nearby-search GET through the shared
 * GooglePlacesRequest, whose callback onPlacesResult dismisses the progress dialog and then either
 * draws markers or queues them on the fragment until its map is ready. markerIcon is assigned
 * right after each search is sent and is read in onPlacesResult, so the markers take the icon of
 * the type chosen last.
 */
package com.lannovel.homes.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.models.googleplaces.GooglePlaces;
import com.lannovel.homes.models.googleplaces.Result;
import com.lannovel.homes.requests.GooglePlacesRequest;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RENearByFacilityActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, GooglePlacesRequest.CallBack, DialogInterface.OnClickListener
{
    static {
        LogUtils.makeLogTag("RENearByFacilityActivity");
    }

    /**
     * Coordinate from the launch intent, 0 when the extra is missing; each search uses it as its
     * origin in string form.
     */
    public double latitude, longitude;
    /**
     * Holds both the in-flight request and the callback target; searchNearby and onDestroy cancel
     * through it.
     */
    public GooglePlacesRequest placesRequest;
    /**
     * Created lazily by showProgress and reused; each result and onDestroy dismiss it.
     */
    public ProgressDialog progressDialog;
    public REMapFragment mapFragment;
    /**
     * Drawable id for the current facility type's markers; when it is 0, onPlacesResult adds no
     * markers.
     */
    public int markerIcon;

    // opens this screen for the given location
    public static void start(double latitude, double longitude, String title, String subtitle, FragmentActivity activity) {
        // These four keys are the ones onCreate reads back; title and subtitle end up on the
        // action bar.
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        bundle.putString("title", title);
        bundle.putString("subtitle", subtitle);

        Intent intent = new Intent(activity, RENearByFacilityActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_r_e_nearby);

        // Shown before the default search so it covers the first lookup; onPlacesResult dismisses
        // it.
        showProgress();

        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);

        placesRequest = new GooglePlacesRequest();
        // Results reach onPlacesResult only while this link is set; onDestroy clears it.
        placesRequest.callBack = this;

        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setSubtitle(getIntent().getStringExtra("subtitle"));

        // default search school
        searchNearby("school", String.valueOf(latitude), String.valueOf(longitude));
        // Set after the search is sent; onPlacesResult reads it when the results arrive.
        markerIcon = R.drawable.re_map_school_nearby_icon;

        RadioGroup toggle = (RadioGroup) findViewById(R.id.pg_type_group);
        toggle.setOnCheckedChangeListener(this);

        // After recreation the fragment already sits in the container, so only its markers are
        // cleared and its original arguments stay; otherwise a new one gets the home marker icon
        // and the coordinate under "lat" and "lng".
        mapFragment = ((REMapFragment) getSupportFragmentManager().findFragmentById(R.id.nearby_map));
        
        if(mapFragment != null) mapFragment.clearMarkers();
        else{
            REMapFragment fragment = new REMapFragment();
            Bundle args = new Bundle();
            args.putInt("map_icon", R.drawable.ic_re_map_home_marker);
            args.putDouble("lat", latitude);
            args.putDouble("lng", longitude);
            fragment.setArguments(args);
            mapFragment = fragment;

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.nearby_map, mapFragment);
            // commitAllowingStateLoss lets the transaction run even after state has been saved, at
            // the cost that it may be lost on restore.
            transaction.commitAllowingStateLoss();
        }

    }

    /**
     * Builds the query map. For example, 12.5, 77.25 and "school" give location "12.5,77.25",
     * radius 5000, type school and rankBy distance.
     */
    public final void searchNearby(String facility, String latitude, String longitude)
    {
        HashMap<String, String> extras = new HashMap<>();

        extras.put("location", latitude + "," + longitude);
        extras.put("radius", "5000");
        extras.put("type", facility);
        extras.put("rankBy", "distance");
        // The key value is the two string resources joined in order.
        extras.put("key", getResources().getString(R.string.google_address_browser_key) + getResources().getString(R.string.google_address_browser_key_part2));

        // cancel a search still in flight before starting a new one
        LannovelRequest pendingRequest = placesRequest.request;
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        // The URL is the nearby-search endpoint plus the extras map, sent as a GET.
        String url = Utils.buildUrl("https://maps.googleapis.com/maps/api/place/nearbysearch/json", extras);
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.url = url;
        requestBuilder.contentType = "application/json";
        // Caching is off, so each switch queries again. The new request is stored on placesRequest
        // before it executes, so a later search or onDestroy can cancel it; the body is parsed
        // into GooglePlaces.
        builder.shouldCache = false;
        (placesRequest.request = new LannovelRequest(builder)).execute(placesRequest, new GsonResponseBodyConverter<>(GooglePlaces.class));
    }

    @Override
    public final void onDestroy()
    {
        // Cancelling and dropping the callback keeps a late response from reaching a destroyed
        // activity; dismissing the dialog avoids leaking its window.
        LannovelRequest pendingRequest = placesRequest.request;
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        placesRequest.callBack = null;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // The Up button acts like Back and consumes the event.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPlacesResult(int resultCode, List<Result> results) {
        // hide progress dialog
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Code 1 means success. Any other code shows an alert whose button listener is this
        // activity, and its onClick does nothing.
        if (resultCode == 1) {
            List<String> resultLatitudes = new ArrayList<>();
            List<String> resultLogitudes = new ArrayList<>();
            List<String> resultNames = new ArrayList<>();

            // Null entries are skipped. The three lists stay index-aligned, and coordinates are
            // turned into strings here and parsed back to doubles below.
            for (Result resultModel : results) {
                if (resultModel != null) {
                    resultLatitudes.add(String.valueOf(resultModel.getGeometry().getLocation().getLat()));
                    resultLogitudes.add(String.valueOf(resultModel.getGeometry().getLocation().getLng()));
                    resultNames.add(resultModel.getName());
                }
            }

            // add markers nearby search results
            REMapFragment fragment = mapFragment;
            int icon = markerIcon;
            // When mapsAvailable is false, nothing is drawn or queued and the results are dropped.
            if (fragment.mapsAvailable) {
                GoogleMap map = fragment.googleMap;
                if (map != null) {
                    // Clearing the map removes the previous type's markers. clearMarkers and addMarkers
                    // run before the new markers are added.
                    map.clear();
                    fragment.clearMarkers();
                    fragment.addMarkers();
                }
                // Markers queued by an earlier result are discarded, so only the latest search
                // waits for the map.
                ArrayList pendingMarkers = fragment.pendingMarkers;
                pendingMarkers.clear();
                int index = 0;
                if (fragment.googleMap != null) {
                    // An icon id of 0 skips both the markers and the camera move.
                    if (icon != 0) {
                        for (; index < resultLatitudes.size(); index++) {
                            MarkerOptions options = new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(resultLatitudes.get(index)),
                                    Double.parseDouble(resultLogitudes.get(index)))).title(resultNames.get(index));
                            options.icon(BitmapDescriptorFactory.fromResource(icon));
                            fragment.markers.add(fragment.googleMap.addMarker(options));
                        }
                        // The camera is recentred at zoom 12 on the fragment's own coordinate, not
                        // on the results.
                        CameraPosition position = new CameraPosition.Builder().target(new LatLng(fragment.latitude, fragment.longitude)).zoom(12.0F)
                                .build();
                        fragment.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
                    }
                } else {
                    // map not ready yet: keep the markers until it is
                    fragment.getMapAsync(fragment);
                    // The options go into pendingMarkers instead of onto a map.
                    if (icon != 0) {
                        for (; index < resultLatitudes.size(); index++) {
                            MarkerOptions options = new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(resultLatitudes.get(index)),
                                    Double.parseDouble(resultLogitudes.get(index)))).title(resultNames.get(index));
                            options.icon(BitmapDescriptorFactory.fromResource(icon));
                            pendingMarkers.add(options);
                        }
                    }
                }
            }

        } else {
            // The dialog's listener is this activity, whose empty onClick means its button only
            // closes it.
            com.lannovel.homes.Utils.showAlertDialog(this, getString(R.string.no_info_found_title), "This data is currently not available, Please try again later",
                    getString(R.string.oh_ok), null, this, this);
        }

    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // no connectivity: show a message and keep the current map
        if (!com.lannovel.homes.Utils.isNetworkConnected(this))
        {
            Toast.makeText(RENearByFacilityActivity.this, getString(R.string.error_nointernet), Toast.LENGTH_SHORT).show();
            // When offline, only the fragment's markers are cleared; no search runs and markerIcon
            // keeps its old value.
            mapFragment.clearMarkers();
            return;
        }

        // show progress dialog
        showProgress();

        // Only the schools and hospitals ids start a search; each sends it and then sets the
        // matching icon.
        switch (checkedId)
        {
            case R.id.schools:
                searchNearby("school", String.valueOf(latitude), String.valueOf(longitude));
                markerIcon = R.drawable.re_map_school_nearby_icon;
                break;

            case R.id.hospitals:
                searchNearby("hospital", String.valueOf(latitude), String.valueOf(longitude));
                markerIcon = R.drawable.re_map_hospital_nearby_icon;
                break;
        }
    }

    /**
     * Buttons of the error alert need no further handling here.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }

    /**
     * The single dialog is reused. It cannot be cancelled by Back or by an outside touch, so only
     * code dismisses it.
     */
    public final void showProgress() {
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.loading_log_in));
        }

        progressDialog.show();
    }

}
