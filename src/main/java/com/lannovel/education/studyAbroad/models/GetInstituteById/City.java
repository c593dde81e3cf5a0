/*
 * Holds an id and name pair that Gson fills from the JSON keys of the same names.
 */
package com.lannovel.education.studyAbroad.models.GetInstituteById;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class City {

    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("name")
    public String name;
}
