/*
 * Draws the listing's geo pins on a Google map and links map gestures and location fixes to new
 * searches. onMapReady inflates one shared marker view and stores the map. notifyDataChanged
 * clears the map, and addGeoPinMarkers turns each pin's bounds into a marker at its centre,
 * renders the shared view into a bitmap icon and zooms the camera to fit all pins. A location
 * update writes the coordinates into the activity's query and reloads ads, searchVisibleArea turns
 * the visible region into a centre-and-radius filter, and onPinSelected sends a tapped pin's
 * bounds to BottomAdsHelper for the cards. init must run before setupMap and the callbacks, since
 * they all use activity or bottomAdsHelper.
 */
package com.lannovel.ui.snbv2.adsnearyou;

import callbacks.CameraIdleListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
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
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.SnBActivityInterface;
import com.lannovel.ui.snbv2.Utils;
import com.lannovel.ui.snbv2.horizontal.model.GeoPin;

import listeners.EmptyButtonListener;

public class MapViewHelper implements com.google.android.gms.maps.OnMapReadyCallback,
                                      com.lannovel.utils.LocationFetcherFragment.LocationConsumerCallback {
    public Button                  button;
    public SearchAndBrowseActivity activity;
    public BottomAdsHelper         bottomAdsHelper;
    public GoogleMap               map;
    /**
     * Last tapped pin, set by onPinSelected and reset to null whenever the map is cleared.
     */
    public Marker                  marker;
    /**
     * One inflated view reused for every pin: its text and background are set, then it is drawn
     * into a bitmap, so each marker keeps its own snapshot and later changes to the view do not
     * alter markers already on the map.
     */
    public View                    markerView;
    /**
     * Region searched by searchVisibleArea; while it is null that method returns at once.
     */
    public VisibleRegion           visibleRegion;
    public LatLng                  userLatLng;
    /**
     * Adds one marker per geo pin of the listing's current response, tagging each marker with its
     * GeoPin so onPinSelected can read the bounds back, then animates the camera so every pin fits
     * with 40 dp of padding. With no response or no pins, the map is left as it is.
     */
    public final void addGeoPinMarkers() {

        // Sets the shared view's resting style before any pin is drawn, so every marker of this
        // pass gets the same grey or blue look.
        updateMarkerAppearance(false);
        AdResponse adResponse = activity.getSnBHelper2().getAdResponse();
        // The length check matters: building LatLngBounds with no points included throws.
        if (adResponse != null && adResponse.getGeoPins() != null && adResponse.getGeoPins().length > 0) {
            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
            for (GeoPin geoPin : adResponse.getGeoPins()) {
                MarkerOptions markerOptions = createMarkerOptions(geoPin);
                Marker marker = map.addMarker(markerOptions);
                marker.setTag(geoPin);
                boundsBuilder.include(markerOptions.getPosition());
            }

            LatLngBounds bounds = boundsBuilder.build();
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, UserUtils.dpToPx(40)));
        }
    }

    /**
     * Styles the shared marker view. True gives the active look: a blue, bold price on the active
     * pin background. False gives a blue circle when the response's filters count as active and a
     * grey circle otherwise, both with regular text in the fafafa colour. Only markers drawn after
     * this call pick the style up.
     */
    public final void updateMarkerAppearance(boolean bool) {
        boolean flag = false;
        if (bool) {
            ((TextView)markerView.findViewById(R.id.tvPrice)).setTextColor(LannovelApplication.context.getResources().getColor(R.color.bright_blue));
            ((TextView)markerView.findViewById(R.id.tvPrice)).setTypeface(UserUtils.getBoldTypeface(LannovelApplication.context));
            markerView.setBackgroundResource(R.drawable.map_pin_icon_active);
        } else {
            AdResponse adresponse = activity.getSnBHelper2().getAdResponse();
            // The filters are wrapped as {"attributes": ...} before Utils.hasActiveFilters sees
            // them; a missing or empty filter list leaves flag false, which gives the grey pin.
            if ((adresponse != null) && (adresponse.getFiltersfromResponse() != null) && (adresponse.getFiltersfromResponse().size() > 0)) {
                JsonObject jObj =new JsonObject();
                jObj.add("attributes", adresponse.getFiltersfromResponse());
                flag = Utils.hasActiveFilters(jObj,null);
            }

            if (flag) {
                ((TextView)markerView.findViewById(R.id.tvPrice)).setTextColor(LannovelApplication.context.getResources().getColor(R.color.fafafa));
                ((TextView)markerView.findViewById(R.id.tvPrice)).setTypeface(UserUtils.getRegularTypeface(LannovelApplication.context));
                markerView.setBackgroundResource(R.drawable.map_pin_icon_blue_circle);
            } else {
                ((TextView)markerView.findViewById(R.id.tvPrice)).setTextColor(LannovelApplication.context.getResources().getColor(R.color.fafafa));
                ((TextView)markerView.findViewById(R.id.tvPrice)).setTypeface(UserUtils.getRegularTypeface(LannovelApplication.context));
                markerView.setBackgroundResource(R.drawable.map_pin_icon_grey_circle);
            }
        }
    }

    /**
     * Places the marker at the great-circle midpoint between the pin's top-left and bottom-right
     * corners, not at the plain average of their coordinates. Example: corners (10, 0) and (0, 10)
     * give x ≈ 0.985 and y ≈ 0.174, and a centre of about (5.02, 5.04) degrees.
     */
    public final MarkerOptions createMarkerOptions(GeoPin pin) {
        double north = pin.getBounds().getTop_left().getLat();
        double west = pin.getBounds().getTop_left().getLon();
        double south = pin.getBounds().getBottom_right().getLat();
        double east = pin.getBounds().getBottom_right().getLon();

        double lonDiff = Math.toRadians(east - west);
        double latN = Math.toRadians(north);
        double latS = Math.toRadians(south);
        double lonW = Math.toRadians(west);

        double x = Math.cos(latS) * Math.cos(lonDiff);
        double y = Math.cos(latS) * Math.sin(lonDiff);
        double centerLat = Math.atan2(Math.sin(latN) + Math.sin(latS), Math.sqrt((Math.cos(latN) + x) * (Math.cos(latN) + x) + y * y));
        double centerLon = lonW + Math.atan2(y, Math.cos(latN) + x);
        double centerLatDegrees = Math.toDegrees(centerLat);
        double centerLonDegrees = Math.toDegrees(centerLon);
        final LatLng centerLatLng = new LatLng(centerLatDegrees, centerLonDegrees);

        // The count goes into the shared view before it is measured, so the bitmap's size fits the
        // number.
        TextView tv = (TextView)markerView.findViewById(R.id.tvPrice);
        tv.setText(String.valueOf(pin.getCount()));

        MarkerOptions newMarkerOptions = new MarkerOptions().position(centerLatLng);
        // UNSPECIFIED specs let the view take its natural size. Measure and layout are needed
        // because the view is never attached to a window; without them its size stays zero, and
        // createBitmap fails on a zero width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        markerView.measure(widthSpec, heightSpec);
        markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(), markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bitmap);
        markerView.draw(cv);


        return newMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    /**
     * The marker view is inflated before map is stored, so code that checks map for null also
     * finds markerView ready. A stored min_zoom of 0 means no minimum is applied. Camera moves,
     * map loading and marker taps are handed to listener objects that receive this helper.
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        markerView = inflater.inflate(R.layout.marker_family, null);
        this.map = googleMap;
        int minZoom = SharedPreferenceManager.getInt(LannovelApplication.context, "min_zoom", 0);
        if (minZoom != 0) {
            map.setMinZoomPreference(minZoom);
        }
        map.setOnCameraIdleListener(new CameraIdleListener(12, this, map));
        map.setOnCameraMoveStartedListener(new EmptyButtonListener(this));
        map.setOnMapLoadedCallback(new EmptyButtonListener(this));
        map.setOnMarkerClickListener(new EmptyButtonListener(this));
    }

    @Override
    public final void onLocationFound(Location location) {
    }

    /**
     * Each fix writes latitude and longitude as strings into the intent's "params" bundle when
     * that bundle exists, then reloads the listing. If the map is ready, it shows the location dot
     * without its button and moves straight to the user at zoom 10.
     */
    @Override
    public final void onLocationUpdate(Location location, boolean isFreshLocation) {
        userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        SnBActivityInterface searchandbrowseactivity = activity;
        if (searchandbrowseactivity.getIntent().getBundleExtra("params") != null) {
            searchandbrowseactivity.getIntent().getBundleExtra("params").putString("latitude", String.valueOf(location.getLatitude()));
            searchandbrowseactivity.getIntent().getBundleExtra("params").putString("longitude", String.valueOf(location.getLongitude()));
        }
        searchandbrowseactivity.reloadAds();
        if (map != null) {
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 10));
        }
    }

    /**
     * Denied permission, errors and settings requests are ignored: the map keeps its position and
     * no reload is made.
     */
    @Override
    public final void onPermissionDenied() {
    }

    @Override
    public final void onError(Exception arg1) {
    }

    @Override
    public final void onSettingsRequired() {
    }

    /** Ties the helper to the listing and to the cards shown under the map. */
    public final void init(SearchAndBrowseActivity activity, BottomAdsHelper adsHelper) {
        this.activity = activity;
        this.bottomAdsHelper = adsHelper;
    }

    /** The "search this area" button of the map screen, shown once the user moved the map. */
    public final void setupLayout(View rootView) {
        // The button starts hidden; a tap searches the visible area.
        button = rootView.findViewById(R.id.map_search_area_button);
        button.setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchVisibleArea();
            }
        });
    }

    /** Asks for the map and for the user's location, both answered through this helper. */
    public final void setupMap() {
        androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        if (fragment instanceof com.google.android.gms.maps.SupportMapFragment) {
            ((com.google.android.gms.maps.SupportMapFragment) fragment).getMapAsync(this);
        }
        // The location fragment receives this helper as a callback, and fixes then arrive in
        // onLocationUpdate.
        com.lannovel.utils.LocationFetcherFragment.findOrCreate(activity).addCallback(this);
    }

    /** The listing's ads changed: the pins are drawn again, or removed for code -10. */
    public final void notifyDataChanged(int error) {
        // Before onMapReady there is no map, and the call does nothing.
        if (map != null) {
            // map.clear removes every marker, so the reference to the tapped one is dropped as
            // well.
            marker = null;
            map.clear();
            if (error != -10) {
                addGeoPinMarkers();
            }
        }
    }

    /**
     * The listing searches the area the map shows: its centre and the distance to its corner
     * (km) become the listing's geo filter.
     */
    public final void searchVisibleArea() {
        if (visibleRegion == null) {
            return;
        }
        LatLngBounds bounds = visibleRegion.latLngBounds;
        LatLng center = bounds.getCenter();
        // distanceBetween writes metres into distance[0]. The centre-to-north-east-corner distance
        // is half the diagonal, so a circle of that radius covers the whole visible rectangle.
        // Example: 5,000 m gives a radius of 5.0.
        float[] distance = new float[1];
        Location.distanceBetween(center.latitude, center.longitude, bounds.northeast.latitude, bounds.northeast.longitude, distance);
        JsonObject geoFilter = new JsonObject();
        geoFilter.addProperty("lat", center.latitude);
        geoFilter.addProperty("lon", center.longitude);
        geoFilter.addProperty("radius", distance[0] / 1000d);
        // Only an AdsNearYouSnbHelper receives the filter and the MAP_VIEW_CHANGE action; with any
        // other helper, the reload below still runs without them.
        if (activity.getSnBHelper2() instanceof AdsNearYouSnbHelper) {
            AdsNearYouSnbHelper helper = (AdsNearYouSnbHelper) activity.getSnBHelper2();
            helper.lastUserAction = AdsNearYouSnbHelper.LAST_USER_ACTION.MAP_VIEW_CHANGE;
            helper.geoFilter = geoFilter.toString();
        }
        button.setVisibility(View.GONE);
        activity.reloadAds();
    }

    /** A pin is tapped: it looks active and the cards show the ads of its area. */
    public final void onPinSelected(Marker selected) {
        // Markers without a GeoPin tag are ignored.
        if (!(selected.getTag() instanceof GeoPin)) {
            return;
        }
        GeoPin pin = (GeoPin) selected.getTag();
        marker = selected;
        // Builds {"top_left":{lat,lon},"bottom_right":{lat,lon}} from the pin's corners. The
        // GeoFilter model is passed as null, so BottomAdsHelper's geoFilter field is cleared and
        // only this JSON reaches the request as "geo_filter".
        JsonObject filter = new JsonObject();
        JsonObject topLeft = new JsonObject();
        topLeft.addProperty("lat", pin.getBounds().getTop_left().getLat());
        topLeft.addProperty("lon", pin.getBounds().getTop_left().getLon());
        JsonObject bottomRight = new JsonObject();
        bottomRight.addProperty("lat", pin.getBounds().getBottom_right().getLat());
        bottomRight.addProperty("lon", pin.getBounds().getBottom_right().getLon());
        filter.add("top_left", topLeft);
        filter.add("bottom_right", bottomRight);
        bottomAdsHelper.loadAds(null, filter.toString());
    }
}
