/*
 * Stand-in for the Google Places API for Android (com.google.android.gms.location.places), which no
 * registry serves. The search is the Places app's screen, started by its action; this stand-in only
 * builds that intent (mode and country filter as extras) and reads the found place from the
 * result's extras (Place.EXTRA_*).
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;

/** Searches a place by name. */
public class PlaceAutocomplete {

    public static final String ACTION_AUTOCOMPLETE = "com.google.android.gms.location.places.ui.AUTOCOMPLETE";
    public static final int MODE_FULLSCREEN = 1;
    public static final int MODE_OVERLAY = 2;
    /** The result code of a search that failed. */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

    public static Place getPlace(Context context, Intent data) {
        return Place.FromIntent.read(data);
    }

    public static class IntentBuilder {
        private final int mode;
        private AutocompleteFilter filter;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            this.filter = filter;
            return this;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Intent intent = new Intent(ACTION_AUTOCOMPLETE);
            intent.putExtra("mode", mode);
            if (filter != null && filter.getCountry() != null) {
                intent.putExtra("country", filter.getCountry());
            }
            return intent;
        }
    }
}
