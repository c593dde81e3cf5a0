/*
 * A Gson model for the report's photos, with sixteen String fields under the keys "Image1" to
 * "Image16". Gson matches by key name, so the order the fields are declared in has no effect on
 * parsing. Any image key missing from the payload leaves its field null, so a report may carry
 * fewer than sixteen pictures.
 */
package com.lannovel.cars.vapV2.vapmodels.carnation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pictures {

    @SerializedName("Image14")
    @Expose
    private String image14;
    @SerializedName("Image15")
    @Expose
    private String image15;
    @SerializedName("Image12")
    @Expose
    private String image12;
    @SerializedName("Image13")
    @Expose
    private String image13;
    @SerializedName("Image10")
    @Expose
    private String image10;
    @SerializedName("Image11")
    @Expose
    private String image11;
    @SerializedName("Image9")
    @Expose
    private String image9;
    @SerializedName("Image8")
    @Expose
    private String image8;
    @SerializedName("Image7")
    @Expose
    private String image7;
    @SerializedName("Image6")
    @Expose
    private String image6;
    @SerializedName("Image5")
    @Expose
    private String image5;
    @SerializedName("Image4")
    @Expose
    private String image4;
    @SerializedName("Image3")
    @Expose
    private String image3;
    @SerializedName("Image2")
    @Expose
    private String image2;
    @SerializedName("Image16")
    @Expose
    private String image16;
    @SerializedName("Image1")
    @Expose
    private String image1;

}
