package com.lannovel.cars.homepage.homepagewidgets.offers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the new-car offers search of a city.
 */
public class OffersResponse {

    @SerializedName("offers")
    public List<Offer> offers;

    public List<Offer> getOffers() {
        return offers;
    }

    public static class Offer {
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("imageUrl")
        public String imageUrl;
    }
}
