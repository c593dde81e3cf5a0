/*
 * Stand-in for the Google Places API for Android (com.google.android.gms.location.places), which no
 * registry serves. The picker is the Places app's screen, started by its action; this stand-in only
 * builds that intent and reads the picked place from the result's extras (Place.EXTRA_*).
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;

/** Picks a place on a map. */
public class PlacePicker {

    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";

    public static Place getPlace(Intent data, Context context) {
        return Place.FromIntent.read(data);
    }

    public static Place getPlace(Context context, Intent data) {
        return Place.FromIntent.read(data);
    }

    public static class IntentBuilder {
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION_PICK_PLACE);
        }
    }
}
