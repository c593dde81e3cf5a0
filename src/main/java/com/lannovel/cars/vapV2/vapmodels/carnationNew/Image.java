/*
 * Collects the report's image entries Image1 to Image15 as strings, each bound by Gson to its own
 * key.
 */
package com.lannovel.cars.vapV2.vapmodels.carnationNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {
    /**
     * The field order here does not follow the numbering and does not need to, because Gson binds
     * by key name and not by position. A key absent from the JSON simply leaves its field null.
     */
    @SerializedName("Image1")
    @Expose
    private String image1;
    @SerializedName("Image2")
    @Expose
    private String image2;
    @SerializedName("Image5")
    @Expose
    private String image5;
    @SerializedName("Image6")
    @Expose
    private String image6;
    @SerializedName("Image9")
    @Expose
    private String image9;
    @SerializedName("Image10")
    @Expose
    private String image10;
    @SerializedName("Image13")
    @Expose
    private String image13;
    @SerializedName("Image14")
    @Expose
    private String image14;
    @SerializedName("Image7")
    @Expose
    private String image7;
    @SerializedName("Image3")
    @Expose
    private String image3;
    @SerializedName("Image4")
    @Expose
    private String image4;
    @SerializedName("Image11")
    @Expose
    private String image11;
    @SerializedName("Image12")
    @Expose
    private String image12;
    @SerializedName("Image15")
    @Expose
    private String image15;
    @SerializedName("Image8")
    @Expose
    private String image8;
}
