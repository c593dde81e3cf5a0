package com.lannovel.models.postad.homes.localities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The answer of the locality suggestions: the localities matching the typed text. */
public class Localities
{
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData()
    {
        return data;
    }

    public void setData(List<Datum> data)
    {
        this.data = data;
    }
}
