package com.lannovel.cars.newcars.models.carsComparev1Filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "filterAttributeApplication" block of the compare filters answer: the values of the group
 * the request named in its "responseKey" (make, model or variant). A group not asked for is null.
 */
public class FilterAttributeApplication {

    @SerializedName("make")
    @Expose
    public List<String> make;

    @SerializedName("model")
    @Expose
    public List<String> model;

    @SerializedName("variant")
    @Expose
    public List<String> variant;
}
