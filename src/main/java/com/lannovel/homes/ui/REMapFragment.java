/*
 * Shows a Google map with either one location or a list of project markers, configured by the two
 * factory methods. onCreate reads the arguments, onCreateView checks that Maps can be initialized
 * and asks for the map, and onMapReady stores it, draws the argument markers through addMarkers
 * and adds any queued MarkerOptions from pendingMarkers to the map. addMarkers uses googleMap, so
 * in this class it runs only from onMapReady. clearMarkers removes only the markers kept in
 * markers.
 */
package com.lannovel.homes.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;

public class REMapFragment extends SupportMapFragment implements OnMapReadyCallback
{
    public static final String logTag = LogUtils.buildTag("REMapFragment");
    public double latitude;
    public double longitude;
    /**
     * 0 means no icon argument: list markers are then not drawn, and the single location uses a
     * default marker.
     */
    public int markerIcon;
    public GoogleMap googleMap;
    /**
     * Coordinates are kept as strings and parsed in addMarkers; latitudes, longitudes and
     * projectNames are read by the same index.
     */
    public ArrayList latitudes;
    public ArrayList longitudes;
    public ArrayList projectNames;
    /**
     * Set to false when MapsInitializer reports a non-zero result, which makes addMarkers draw
     * nothing.
     */
    public boolean mapsAvailable = true;
    /**
     * Markers drawn from pendingMarkers, kept so clearMarkers can remove them.
     */
    public final ArrayList markers = new ArrayList();
    /**
     * MarkerOptions held until onMapReady adds them and empties the list.
     */
    public final ArrayList pendingMarkers = new ArrayList();
    public REMapFragment()
    {

    }

    public static REMapFragment createWithLocation(double latitude, double longitude)
    {
        REMapFragment fragment = new REMapFragment();
        Bundle args = new Bundle();
        args.putDouble("lat", latitude);
        args.putDouble("lng", longitude);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The lists are stored under "lat_list", "lan_list" and "project_name_list", and onCreate
     * reads them back under the same keys.
     */
    public static REMapFragment createWithMarkers(ArrayList latitudeList, ArrayList longitudeList, ArrayList projectNameList, int icon)
    {
        REMapFragment fragment = new REMapFragment();
        Bundle args = new Bundle();
        args.putInt("map_icon", icon);
        args.putStringArrayList("lat_list", latitudeList);
        args.putStringArrayList("lan_list", longitudeList);
        args.putStringArrayList("project_name_list", projectNameList);
        fragment.setArguments(args);
        return fragment;
    }

    public final void addMarkers()
    {
        CameraPosition cameraPosition;
        CameraUpdate cameraUpdate;
        MarkerOptions markerOptions;
        if(!mapsAvailable)
        {
            return;
        }
        // List markers need both the latitude list and an icon; longitudes and projectNames must
        // hold at least as many items as latitudes.
        if(latitudes != null && markerIcon != 0)
        {
            for(int i = 0; i < latitudes.size(); i++)
            {
                markerOptions = (new MarkerOptions()).position(new LatLng(Double.parseDouble((String)latitudes.get(i)), Double.parseDouble((String)longitudes.get(i)))).title((String)projectNames.get(i));
                markerOptions.icon(BitmapDescriptorFactory.fromResource(markerIcon));
                googleMap.addMarker(markerOptions);
                // Only the first marker moves the camera, to zoom 11.
                if(i == 0)
                {
                    cameraPosition = (new CameraPosition.Builder()).target(new LatLng(Double.parseDouble((String)latitudes.get(i)), Double.parseDouble((String)longitudes.get(i)))).zoom(11F).build();
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
            }
        }
        // A coordinate of 0.0 counts as no location, so a point on the equator or the prime
        // meridian is not drawn either.
        if(latitude != 0.0D && longitude != 0.0D)
        {
            LatLng latlng = new LatLng(latitude, longitude);
            markerOptions = new MarkerOptions();
            markerOptions.position(latlng);
            if(markerIcon == 0)
            {
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(30F));
            } else
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(markerIcon));
            }
            googleMap.addMarker(markerOptions);
            // Closer zoom (14) than the list view's 11, centred on the single point.
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(latlng, 14F);
            googleMap.animateCamera(cameraUpdate);
            return;
        } else
        {
            return;
        }
    }

    /**
     * Removes the search result markers, drawn at once or queued until the map is ready. The
     * markers drawn from the arguments stay.
     */
    public final void clearMarkers()
    {
        for(Object marker : markers)
        {
            ((Marker)marker).remove();
        }
        markers.clear();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if(getArguments() != null)
        {
            // getDouble gives 0.0 for a missing key, so fragments made with createWithMarkers skip
            // the single-location marker.
            latitude = getArguments().getDouble("lat");
            longitude = getArguments().getDouble("lng");
            latitudes = getArguments().getStringArrayList("lat_list");
            longitudes = getArguments().getStringArrayList("lan_list");
            projectNames = getArguments().getStringArrayList("project_name_list");
            markerIcon = getArguments().getInt("map_icon");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = super.onCreateView(layoutinflater, viewgroup, bundle);
        // The map is still requested when initialization fails, but addMarkers then returns at
        // once.
        if(MapsInitializer.initialize(getActivity().getApplicationContext()) != 0)
        {
            mapsAvailable = false;
            LogUtils.truncateTag(logTag);
        }
        getMapAsync(this);
        return view;
    }

    @Override
    public final void onMapReady(GoogleMap googlemap)
    {
        googleMap = googlemap;
        addMarkers();
        if(!(pendingMarkers.isEmpty()))
        {
            for(Object markeroptions : pendingMarkers)
            {
                // Each added marker is kept so clearMarkers can remove it later.
                markers.add(googleMap.addMarker((MarkerOptions)markeroptions));
            }

            pendingMarkers.clear();
        }
    }

}
