/*
 * Holds the two parts of a gallery reply, which Gson reads from the "CarImages" and "MetaData"
 * keys. The two fields are set independently, so one can be present while the other stays null.
 */
package com.lannovel.cars.newcars.models.gallery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarImageResponse {
    @SerializedName("CarImages")
    @Expose
    private CarImages CarImages;
    /**
     * Read from its own key and not derived from the image lists.
     */
    @SerializedName("MetaData")
    @Expose
    private MetaData MetaData;

    /**
     *
     * @return
     * The CarImages
     */
    public CarImages getCarImages() {
        return CarImages;
    }

    /**
     *
     * @param CarImages
     * The CarImages
     */
    public void setCarImages(CarImages CarImages) {
        this.CarImages = CarImages;
    }

    /**
     *
     * @return
     * The MetaData
     */
    public MetaData getMetaData() {
        return MetaData;
    }

    /**
     *
     * @param MetaData
     * The MetaData
     */
    public void setMetaData(MetaData MetaData) {
        this.MetaData = MetaData;
    }

}
