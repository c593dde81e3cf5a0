/*
 * Gson target for a car's gallery images, split into "Interior" and "Exterior" lists that both
 * hold Interior elements.
 */
package com.lannovel.cars.newcars.models.gallery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CarImages {
    /**
     * Starts as an empty list, so when Gson builds the object through the no-argument constructor,
     * a reply lacking this key leaves no images rather than null.
     */
    @SerializedName("Interior")
    @Expose
    private List<Interior> Interior = new ArrayList<Interior>();
    @SerializedName("Exterior")
    @Expose
    private List<Interior> Exterior = new ArrayList<Interior>();

    /**
     *
     * @return
     * The Interior
     */
    public List<Interior> getInterior() {
        // Returns the stored list itself, so changes made by the caller alter this object.
        return Interior;
    }

    /**
     *
     * @param Interior
     * The Interior
     */
    public void setInterior(List<Interior> Interior) {
        this.Interior = Interior;
    }

    /**
     *
     * @return
     * The Exterior
     */
    public List<Interior> getExterior() {
        return Exterior;
    }

    /**
     *
     * @param Exterior
     * The Exterior
     */
    public void setExterior(List<Interior> Exterior) {
        this.Exterior = Exterior;
    }

}
