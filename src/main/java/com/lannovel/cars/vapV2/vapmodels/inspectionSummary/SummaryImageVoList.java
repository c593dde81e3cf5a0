/*
 * One element of the summary's image list. It carries an image name and a normal and a large image
 * URL, all as strings.
 */
package com.lannovel.cars.vapV2.vapmodels.inspectionSummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SummaryImageVoList {

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("largeImageUrl")
    @Expose
    private String largeImageUrl;
    @SerializedName("imageName")
    @Expose
    private String imageName;

}
