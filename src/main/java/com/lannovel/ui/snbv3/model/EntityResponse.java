/*
 * Holds the entity body of a details response: make, model, used-car statistics and the variant
 * list as nested objects, plus scalar fields for colors, images, engine capacity, mileage and a
 * minimum price. Gson fills every field from its @SerializedName key and the accessors only read
 * or replace them, so any absent key leaves its field null.
 */
package com.lannovel.ui.snbv3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EntityResponse {

    @SerializedName("carMake")
    @Expose
    private CarMake carMake;
    @SerializedName("carModel")
    @Expose
    private CarModel carModel;
    /**
     * colors and images each arrive as a single String, not a list; nothing in this class splits
     * them into entries.
     */
    @SerializedName("colors")
    @Expose
    private String colors;
    @SerializedName("engineCapacity")
    @Expose
    private Integer engineCapacity;
    @SerializedName("images")
    @Expose
    private String images;
    @SerializedName("mileage")
    @Expose
    private Double mileage;
    /**
     * A Double, while UsedCarStats holds its own minPrice as an Integer; the two are separate JSON
     * values and nothing here keeps them in step.
     */
    @SerializedName("minPrice")
    @Expose
    private Double minPrice;
    @SerializedName("usedCarStats")
    @Expose
    private UsedCarStats usedCarStats;
    /**
     * Starts null and stays null if the key is absent, so iterate only after a null check; an
     * empty JSON array gives an empty list instead.
     */
    @SerializedName("variantInfoList")
    @Expose
    private List<VariantInfoList> variantInfoList = null;

    public CarMake getCarMake() {
        return carMake;
    }

    public CarModel getCarModel() {
        return carModel;
    }

    public String getColors() {
        return colors;
    }

    public Integer getEngineCapacity() {
        return engineCapacity;
    }

    public String getImages() {
        return images;
    }

    public Double getMileage() {
        return mileage;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public UsedCarStats getUsedCarStats() {
        return usedCarStats;
    }

    public List<VariantInfoList> getVariantInfoList() {
        return variantInfoList;
    }

    public void setCarMake(CarMake carMake) {
        this.carMake = carMake;
    }

    public void setCarModel(CarModel carModel) {
        this.carModel = carModel;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public void setEngineCapacity(Integer engineCapacity) {
        this.engineCapacity = engineCapacity;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setMileage(Double mileage) {
        this.mileage = mileage;
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }

    public void setUsedCarStats(UsedCarStats usedCarStats) {
        this.usedCarStats = usedCarStats;
    }

    public void setVariantInfoList(List<VariantInfoList> variantInfoList) {
        this.variantInfoList = variantInfoList;
    }

}
