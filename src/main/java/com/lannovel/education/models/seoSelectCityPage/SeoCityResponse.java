package com.lannovel.education.models.seoSelectCityPage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The college search answer read for its cities: the "cityList" of its "filters".
 */
public class SeoCityResponse {

    @SerializedName("filters")
    @Expose
    private Filters filters;

    /** The cities, or an empty list when the answer has none. */
    public List<City> getCityList() {
        return filters != null && filters.cityList != null ? filters.cityList : new ArrayList<City>();
    }

    public static class Filters {
        @SerializedName("cityList")
        @Expose
        public List<City> cityList;
    }
}
