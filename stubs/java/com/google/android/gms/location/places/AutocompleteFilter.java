/*
 * Stand-in for the Google Places API for Android (com.google.android.gms.location.places), which no
 * registry serves: the filter of a place search (here the country it is limited to).
 */
package com.google.android.gms.location.places;

/** Limits the suggestions of a place search. */
public final class AutocompleteFilter {

    private final String country;

    private AutocompleteFilter(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public static final class Builder {
        private String country;

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(country);
        }
    }
}
