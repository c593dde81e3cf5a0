package com.lannovel.models.postad.homes.projects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A suggested project: its name and id, its builder, its locality and position, its units and
 * amenities.
 */
public class Datum
{
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("builderName")
    @Expose
    private String builderName;
    @SerializedName("localityName")
    @Expose
    private String localityName;
    @SerializedName("localityId")
    @Expose
    private String localityId;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("units")
    @Expose
    private List<Unit> units;
    @SerializedName("amenities")
    @Expose
    private List<String> amenities;

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getBuilderName()
    {
        return builderName;
    }

    public String getLocalityName()
    {
        return localityName;
    }

    public String getLocalityId()
    {
        return localityId;
    }

    public String getLatitude()
    {
        return latitude;
    }

    public String getLongitude()
    {
        return longitude;
    }

    /** Never null: a project without units has an empty list. */
    public List<Unit> getUnits()
    {
        return units != null ? units : java.util.Collections.<Unit>emptyList();
    }

    public List<String> getAmenities()
    {
        return amenities;
    }
}
