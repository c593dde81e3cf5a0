package com.lannovel.cars.newcars.models.popularads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One value of a new-cars attribute (e.g. a car make) with its image.
 */
public class AttributeValue {

    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
