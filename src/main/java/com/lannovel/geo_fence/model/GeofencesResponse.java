/*
 * Gson holder for a geofence listing: a MetaData object under the key "MetaData" and a list of
 * GeofenceData under "geofences".
 */
package com.lannovel.geo_fence.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.cars.newcars.models.gallery.MetaData;

import java.util.List;

public class GeofencesResponse {

    @SerializedName("MetaData")
    @Expose
    private MetaData metaData;

    @SerializedName("geofences")
    @Expose
    private List<GeofenceData> geofences = null;

    public List<GeofenceData> getGeofences() {
        return geofences;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public void setGeofences(List<GeofenceData> geofences) {
        this.geofences = geofences;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }
}
