/*
 * Shows the course location as a static map image, with the address and a directions label, and
 * can open Google Maps on that spot. populateViews reads the course response and builds a
 * "lat,lon" string. It uses that string as the map image's center and gives it to three
 * MapClickListener instances, one each on the address, the map and the directions views.
 * openMapsApp is a static helper that launches the maps app with a geo URI labelled with the
 * institute name.
 */
package com.lannovel.education.vap.section;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.education.models.coursePage.CoursePageResponse;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.widget.LannovelImageView;

import educationlisteners.MapClickListener;

public class CourseMapAddressDirection extends VapSection {
    /**
     * Fixed part of the static map request, covering size, map type and zoom. The center parameter
     * is appended in populateViews.
     */
    public final String baseMapUrl;
    public LannovelImageView mapImage;
    public TextView addressLabel;
    public TextView addressText;
    public TextView directionsLabel;
    public final String centerParam;
    public CoursePageResponse coursePage;
    /**
     * Both stay 0.0 when the response has no coordinates, so the map is then centered at 0,0.
     */
    public double latitude;
    public double longitude;

    public CourseMapAddressDirection() {
        baseMapUrl = "http://maps.googleapis.com/maps/api/staticmap?size=400x200&maptype=roadmap&zoom=12";
        centerParam = "&center=";
    }

    /**
     * Checks for the maps app by its package name. A missing package (NameNotFoundException) or a
     * disabled app shows a toast instead. When the app is installed, the intent is started only if
     * an activity resolves it; otherwise nothing happens.
     */
    public static void openMapsApp(CourseMapAddressDirection courseMapAddressDirection, String latAndLon) {
        boolean isMapInstalled;
        try {
            isMapInstalled = courseMapAddressDirection.getContext().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            isMapInstalled = false;
        }
        if (isMapInstalled) {
            // Produces, for example, geo:12.5,77.6?q=12.5,77.6(Name) so the pin carries the
            // institute name. It reads coursePage, so populateViews must have run before this.
            Intent showMap = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder().append("geo:").append(latAndLon).append("?q=")
                    .append(latAndLon).append("(").append(courseMapAddressDirection.coursePage.getInstituteName()).append(")").toString()));
            showMap.setPackage("com.google.android.apps.maps");
            if (showMap.resolveActivity(courseMapAddressDirection.getContext().getPackageManager()) != null) {
                courseMapAddressDirection.startActivity(showMap);
            }
        } else
            ToastSingleton.getInstance().showMessage("Google Maps is not installed or is disabled");
    }

    @Override
    public final void populateViews() {
        super.populateViews();
        coursePage = (CoursePageResponse) adHolder.getResponse().GetAd;

        if (coursePage != null && coursePage.getLatLng() != null) {

            latitude = coursePage.getLatLng().getLat();
            longitude = coursePage.getLatLng().getLon();
        }

        // Latitude 12.97 and longitude 77.59 give "12.97,77.59". This one string is the map center
        // and the value handed to each listener.
        String string = latitude + "," + longitude;
        StringBuilder stringBuilder = new StringBuilder();
        String dimensionsAndZoom = stringBuilder.append(baseMapUrl).append(centerParam).append(string).toString();

        mapImage.loadImage(dimensionsAndZoom);

        addressLabel.setText("Address");
        // Shows a null address when the response itself is missing.
        addressText.setText(coursePage != null ? coursePage.getAddress() : null);
        // All three listeners get the same coordinates and differ only in the final int: 0 for the
        // address, 1 for the map and 2 for the directions label.
        addressText.setOnClickListener(new MapClickListener(this, string, 0));

        directionsLabel.setText("Map & Directions");

        mapImage.setOnClickListener(new MapClickListener(this, string, 1));
        directionsLabel.setOnClickListener(new MapClickListener(this, string, 2));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.course_map_address_directions, viewGroup, false);
        mapImage = (LannovelImageView) inflate.findViewById(R.id.small_map_image);
        addressLabel = inflate.findViewById(R.id.address_text);
        addressText = inflate.findViewById(R.id.address_value);
        directionsLabel = inflate.findViewById(R.id.directions);
        return inflate;
    }
}
