package com.lannovel.models.postad.homes.projects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The answer of the project suggestions: the projects matching the typed text. */
public class Projects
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
