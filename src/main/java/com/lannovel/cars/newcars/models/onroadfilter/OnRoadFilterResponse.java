/*
 * Second layer of the on-road filter reply. Gson maps the "OnRoadFilter" key to its single field,
 * which callers reach through the outer wrapper's getter.
 */
package com.lannovel.cars.newcars.models.onroadfilter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnRoadFilterResponse {

    @SerializedName("OnRoadFilter")
    @Expose
    private OnRoadFilter OnRoadFilter;

    /**
     * @return The OnRoadFilter
     */
    public OnRoadFilter getOnRoadFilter() {
        return OnRoadFilter;
    }

    /**
     * @param OnRoadFilter The OnRoadFilter
     */
    public void setOnRoadFilter(OnRoadFilter OnRoadFilter) {
        this.OnRoadFilter = OnRoadFilter;
    }

}
