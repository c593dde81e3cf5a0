/*
 * Gives static access to the last known GPS fix and to the GSM cell ID and area code, using one
 * instance created by init() from a Context. Before init(), getCid and getLac return -1 and
 * getLocation returns null. Any exception during a cell or location lookup sets a static flag to
 * false, which isEnabled() reports. Nothing here sets the flag back to true, so it stays false
 * once cleared.
 */
package com.evtenia.speed;

import android.annotation.TargetApi;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

public class LocationHelper {

    private static LocationHelper instance;
    /**
     * Starts as true and is cleared by any lookup failure that gets caught.
     */
    private static boolean enabled = true;
    private LocationManager locationManager;
    private TelephonyManager telephonyManager;

    /**
     * The maximum age of a fix, in seconds.
     */
    private static final int LOC_EXPIRATION = 300;


    private LocationHelper(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }


    public static int getCid() {
        // Stays -1 when not initialised, when the cell is not GSM, or when the lookup throws.
        int cid = -1;
        if (instance != null) {
            try {
                CellLocation location = instance.telephonyManager.getCellLocation();
                if (location != null && location instanceof GsmCellLocation) {
                    GsmCellLocation gsmLocation = (GsmCellLocation) location;
                    cid = gsmLocation.getCid();
                }
            } catch (Exception ex) {
                enabled = false;
            }
        }
        return cid;
    }

    public static int getLac() {
        int lac = -1;
        if (instance != null) {
            try {
                CellLocation location = instance.telephonyManager.getCellLocation();
                if (location != null && location instanceof GsmCellLocation) {
                    GsmCellLocation gsmLocation = (GsmCellLocation) location;
                    lac = gsmLocation.getLac();
                }
            } catch (Exception ex) {
                enabled = false;
            }
        }
        return lac;
    }

    public static Location getLocation() {
        if (instance != null) {
            return instance.getLastKnownLocation();
        }
        return null;
    }

    public static long getLocationDiff(Location location) {
        // Always delegates to the API 17 version, which relies on elapsed-realtime clocks.
        return getLocationDiffJB(location);
    }

    @TargetApi(17)
    public static long getLocationDiffJB(Location location) {
        // Despite the names, both values are milliseconds since boot, so the result is the fix age
        // in milliseconds and is unaffected by wall-clock changes. For example, a fix at 10,000 ms
        // with the clock now at 130,000 ms gives 120,000.
        long locationNanos = location.getElapsedRealtimeNanos() / 1000000;
        long elapsedNanos = SystemClock.elapsedRealtimeNanos() / 1000000;
        return elapsedNanos - locationNanos;
    }

    public static void init(Context context) {
        // Each call replaces the instance but does not reset the enabled flag.
        instance = new LocationHelper(context);
    }

    public static boolean isEnabled() {
        return enabled;
    }


    public Location getLastKnownLocation() {
        try {
            if (locationManager != null) {
                // Only the GPS provider is queried, and a null fix falls through to return null.
                Location latestLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (latestLoc != null) {
                    // Integer division truncates the age to whole seconds before comparing it with
                    // 300. So 300,999 ms becomes 300 and is kept, while 301,000 ms becomes 301 and
                    // is dropped.
                    if ((getLocationDiff(latestLoc) / 1000) > LOC_EXPIRATION) {
                        return null;
                    } else {
                        return latestLoc;
                    }
                }
            }
        } catch (Exception ex) {
            PZLog.d("logger error: ", ex.getMessage());
            enabled = false;
        }

        return null;
    }
}
