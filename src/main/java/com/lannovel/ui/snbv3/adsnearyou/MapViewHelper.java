/*
 * Draws ad-count clusters on a Google Map and keeps the ad list in step with the map and the
 * device location. When the map is ready, it inflates one shared marker view. When the map
 * finishes loading, it styles that view, renders one bitmap marker per geo pin from the activity's
 * ad response, and zooms to fit them all. Each time the camera stops moving, the activity reloads
 * ads, and tapping a marker passes its pin back to the activity. Location updates write
 * coordinates into the intent's "params" bundle, reload ads and recentre the map if it exists.
 */
package com.lannovel.ui.snbv3.adsnearyou;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv3.AdResponse;
import com.lannovel.ui.snbv3.SearchAndBrowseActivity;
import com.lannovel.ui.snbv3.Utils;
import com.lannovel.ui.snbv3.horizontal.model.GeoPin;
import com.lannovel.utils.LocationFetcherFragment;

/**
 * The activity field must be assigned before onMapReady runs, since the inflater, the ad response
 * and every refresh go through it; markerLayout and map stay null until onMapReady.
 */
public class MapViewHelper implements OnMapReadyCallback, LocationFetcherFragment.LocationConsumerCallback {

    public SearchAndBrowseActivity activity;
    public BottomAdsHelper bottomAdsHelper;
    public GoogleMap map;
    public Marker marker;
    public View markerLayout;

    public Button button;
    public VisibleRegion visibleRegion;
    /**
     * Last position from onLocationUpdate; null until the first update arrives.
     */
    public LatLng currentLatLng;


    public final void addMarkersToMap()
    {
        // The shared layout is restyled before any bitmap is drawn, so every marker in this pass
        // gets the same colours and background.
        updateMarkerStyle(false);
        AdResponse adsNearYouResponse = activity.getSnBHelper3().getAdResponse();

        // Building bounds from no points throws, so an absent or empty pin array skips both the
        // markers and the camera move; markers from earlier calls are not removed here.
        if(adsNearYouResponse !=null && adsNearYouResponse.getGeoPins() != null && adsNearYouResponse.getGeoPins().length > 0)
        {
            LatLngBounds.Builder builder = LatLngBounds.builder();

            GeoPin[] geoPins = adsNearYouResponse.getGeoPins();
            for(GeoPin geoPin: geoPins)
            {
                MarkerOptions markerOptions = createMarkerOptions(geoPin);

                Marker marker = map.addMarker(markerOptions);
                // The click listener in onMapReady reads this tag back as a GeoPin.
                marker.setTag(geoPin);

                builder.include(markerOptions.getPosition());
            }

            LatLngBounds bounds = builder.build();
            // 40 dp of padding keeps the outermost markers off the map edge; fitting bounds with
            // padding needs the map laid out, which holds because this runs from the map-loaded
            // callback.
            int padding = UserUtils.dpToPx(40);

            final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
            map.animateCamera(cameraUpdate);

        }
    }

    /**
     * Needs markerLayout from onMapReady; the single view is rewritten and redrawn on each call,
     * so each bitmap is a snapshot and later calls don't change earlier markers.
     */
    public final MarkerOptions createMarkerOptions(GeoPin geoPin) {

        double lat1 = geoPin.getBounds().getTop_left().getLat();
        double lon1 = geoPin.getBounds().getTop_left().getLon();
        double lat2 = geoPin.getBounds().getBottom_right().getLat();
        double lon2 = geoPin.getBounds().getBottom_right().getLon();

        // Geographic midpoint of the pin's bounds
        double Bx = Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lon2 - lon1));
        double By = Math.cos(Math.toRadians(lat2)) * Math.sin(Math.toRadians(lon2 - lon1));
        double lat3 = Math.atan2(Math.sin(Math.toRadians(lat1)) + Math.sin(Math.toRadians(lat2)), Math.sqrt((Math.cos(Math.toRadians(lat1)) + Bx) * (Math.cos(Math.toRadians(lat1)) + Bx) + By * By));
        // For corners (0, 0) and (0, 90): Bx = 0, By = 1, lat3 = atan2(0, sqrt(1 + 1)) = 0 and
        // lon3 = 0 + atan2(1, 1) = 45°, giving (0, 45); lat3 and lon3 stay in radians until the
        // conversion below.
        double lon3 = Math.toRadians(lon1) + Math.atan2(By, Math.cos(Math.toRadians(lat1)) + Bx);

        final LatLng latLng = new LatLng(Math.toDegrees(lat3),Math.toDegrees(lon3));

        ((TextView) markerLayout.findViewById(R.id.text_view)).setText(String.valueOf(geoPin.getCount()));

        MarkerOptions options = new MarkerOptions().position(latLng);


        // UNSPECIFIED lets the view take its natural size, since no parent constrains it; a zero
        // width or height would make createBitmap throw.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        markerLayout.measure(measureSpec, measureSpec);
        markerLayout.layout(0, 0, markerLayout.getMeasuredWidth(), markerLayout.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(markerLayout.getMeasuredWidth(), markerLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Drawing into the bitmap-backed canvas turns the laid-out view into the icon image.
        markerLayout.draw(canvas);

        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

        return options;
    }


    public final void updateMarkerStyle(boolean isInfoWindowMarker)
    {
        // true gives the highlight typeface with its own colour and background; false picks the
        // background by whether the response carries active filters.
        if(isInfoWindowMarker)
        {
           ((TextView) markerLayout.findViewById(R.id.text_view)).setTextColor(LannovelApplication.context.getResources().getColor(2131099806));
            ((TextView) markerLayout.findViewById(R.id.text_view)).setTypeface(UserUtils.getHighlightTypeface(LannovelApplication.context));
            markerLayout.setBackgroundResource(2131231964);
        }
        else
        {
            AdResponse response = activity.getSnBHelper3().getAdResponse();
            boolean hasFilters = false;
            // A missing response or an empty filter list leaves hasFilters false; otherwise the
            // filters are wrapped under "attributes" for Utils.hasActiveFilters.
            if(response != null && response.getFiltersfromResponse() != null && response.getFiltersfromResponse().size() > 0){
                JsonObject jsonObject = new JsonObject();
                jsonObject.add("attributes", response.getFiltersfromResponse());
                hasFilters = Utils.hasActiveFilters(jsonObject,null);
            }

            // Both branches set the same colour and typeface and differ only in the background
            // resource.
            if(hasFilters){
                ((TextView) markerLayout.findViewById(R.id.text_view)).setTextColor(LannovelApplication.context.getResources().getColor(2131100618));
                ((TextView) markerLayout.findViewById(R.id.text_view)).setTypeface(UserUtils.getRegularTypeface(LannovelApplication.context));
                markerLayout.setBackgroundResource(2131231965);

            }
            else {
                ((TextView) markerLayout.findViewById(R.id.text_view)).setTextColor(LannovelApplication.context.getResources().getColor(2131100618));
                ((TextView) markerLayout.findViewById(R.id.text_view)).setTypeface(UserUtils.getRegularTypeface(LannovelApplication.context));
                markerLayout.setBackgroundResource(2131231966);
            }

        }

    }


    @Override
    public final void onMapReady(GoogleMap googleMap)
    {
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so it gets no layout params and is sized by the explicit
        // measure in createMarkerOptions.
        markerLayout = inflater.inflate(2131493809, null);
        map = googleMap;
        // A stored min_zoom of 0, which is also the default when the key is missing, leaves the
        // map's minimum zoom unchanged.
        int mapMayZoom = SharedPreferenceManager.getInt(LannovelApplication.context, "min_zoom", 0);
        if(mapMayZoom !=0)
        googleMap.setMinZoomPreference(mapMayZoom);

        // Every pan or zoom that settles triggers an ad reload, including camera moves made by
        // this class.
        googleMap.setOnCameraIdleListener(() -> activity.refreshAds());

        googleMap.setOnCameraMoveStartedListener(reason -> {
        });

        // Markers are added only after the map has loaded, by which point the camera can fit
        // bounds.
        googleMap.setOnMapLoadedCallback(() -> addMarkersToMap());

        googleMap.setOnMarkerClickListener(markerSelected -> {
            activity.setBoundsForGeoPin((GeoPin) markerSelected.getTag());
            markerSelected.showInfoWindow();
            // Returning true consumes the click, which stops the map's default centring and info
            // window, so the info window is opened explicitly above.
            return true;
        });


    }

    /**
     * setMyLocationEnabled needs a location permission at run time; lint's check is silenced here,
     * and without the permission the call throws a SecurityException.
     */
    @SuppressLint("MissingPermission")
    @Override
    public final void onLocationUpdate(Location location, boolean isClosest) {
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        // Coordinates are stored as strings in the intent's "params" bundle before refreshAds
        // runs; without that bundle only the reload and camera step happen.
        if (activity.getIntent().getBundleExtra("params") != null) {
            activity.getIntent().getBundleExtra("params").putString("latitude", String.valueOf(location.getLatitude()));
            activity.getIntent().getBundleExtra("params").putString("longitude", String.valueOf(location.getLongitude()));
        }
        activity.refreshAds();
        // If the location arrives before onMapReady, map is null and the camera is left alone;
        // otherwise the location layer is shown without its button and the camera jumps to zoom 10
        // with no animation.
        if(map!=null) {
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 10));
        }
    }

    @Override
    public final void onSettingsRequired() {

    }

    @Override
    public final void onPermissionDenied() {

    }

    @Override
    public final void onLocationReceived(Location location) {

    }

    @Override
    public final void onError(Exception ex) {

    }
}
