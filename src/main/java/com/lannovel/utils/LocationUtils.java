/*
 * Picks the best cached location fix across the enabled providers of the system LocationManager,
 * without asking for a new fix.
 */
package com.lannovel.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public class LocationUtils
{
    public static LocationManager locationManager;

    /**
     * Returns the most accurate last known location among the enabled providers.
     */
    public static Location getBestLastLocation(Context context)
    {
        if (context == null)
        {
            return null;
        }
        locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers)
        {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null)
            {
                continue;
            }
            // A lower getAccuracy means a tighter radius. For example, fixes of 50 m and then 20 m
            // end with 20 m. On a tie, the earlier provider's fix is kept.
            if (bestLocation == null
                    || l.getAccuracy() < bestLocation.getAccuracy())
            {

                bestLocation = l;
            }
        }

        // The result is null when no provider is enabled or no enabled provider has a cached fix.
        return bestLocation;
    }
}
