/*
 * Holds the two image strings of the report's "Pictures" object, keyed "Image1" and "Image2".
 */
package com.lannovel.cars.vapV2.vapmodels.checkgaadi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pictures {

    @SerializedName("Image1")
    @Expose
    private String image1;
    @SerializedName("Image2")
    @Expose
    private String image2;

}
