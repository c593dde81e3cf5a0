/*
 * Holds an institute's name and url, parsed by Gson from JSON keys of the same names.
 */
package com.lannovel.education.models;

import com.google.gson.annotations.SerializedName;

public class Institute {
    @SerializedName("name")
    public String name;

    @SerializedName("url")
    public String url;
}
