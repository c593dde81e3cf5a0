/*
 * Stand-in for the Google Places API for Android (com.google.android.gms.location.places), which no
 * registry serves. A place is what a picker hands back in its result intent: its name, address and
 * position, read from the result's extras (see PlacePicker, PlaceAutocomplete).
 */
package com.google.android.gms.location.places;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;

/** A picked place. */
public interface Place {

    /** Result extras of a picker activity: the picked place. */
    String EXTRA_ID = "com.google.android.gms.location.places.EXTRA_ID";
    String EXTRA_NAME = "com.google.android.gms.location.places.EXTRA_NAME";
    String EXTRA_ADDRESS = "com.google.android.gms.location.places.EXTRA_ADDRESS";
    String EXTRA_LATITUDE = "com.google.android.gms.location.places.EXTRA_LATITUDE";
    String EXTRA_LONGITUDE = "com.google.android.gms.location.places.EXTRA_LONGITUDE";

    String getId();

    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();

    /** Reads the place of a picker's result; null when the result holds no position. */
    final class FromIntent implements Place {
        private final String id;
        private final CharSequence name;
        private final CharSequence address;
        private final LatLng latLng;

        private FromIntent(String id, CharSequence name, CharSequence address, LatLng latLng) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.latLng = latLng;
        }

        public static Place read(Intent data) {
            if (data == null || !data.hasExtra(EXTRA_LATITUDE) || !data.hasExtra(EXTRA_LONGITUDE)) {
                return null;
            }
            LatLng latLng = new LatLng(data.getDoubleExtra(EXTRA_LATITUDE, 0), data.getDoubleExtra(EXTRA_LONGITUDE, 0));
            return new FromIntent(data.getStringExtra(EXTRA_ID), data.getCharSequenceExtra(EXTRA_NAME),
                    data.getCharSequenceExtra(EXTRA_ADDRESS), latLng);
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public CharSequence getName() {
            return name;
        }

        @Override
        public CharSequence getAddress() {
            return address;
        }

        @Override
        public LatLng getLatLng() {
            return latLng;
        }
    }
}
