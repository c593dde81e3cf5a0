package com.lannovel.models.postad.homes.localities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A suggested locality: its name and its ids (city, locality). */
public class Datum
{
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("payload")
    @Expose
    private Payload payload;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public Payload getPayload()
    {
        return payload;
    }

    public void setPayload(Payload payload)
    {
        this.payload = payload;
    }
}
