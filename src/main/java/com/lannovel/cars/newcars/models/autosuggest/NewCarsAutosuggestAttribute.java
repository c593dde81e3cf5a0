package com.lannovel.cars.newcars.models.autosuggest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One new-car suggestion: a make, or a make and model, with its image.
 */
public class NewCarsAutosuggestAttribute {

    @SerializedName("car_make")
    @Expose
    public String carMake;

    @SerializedName("car_model")
    @Expose
    public String carModel;

    @SerializedName("imageUrl")
    @Expose
    public String imageUrl;
}
