/*
 * Gson-mapped holder of three strings (brand name, model and vehicle type) read from the JSON keys
 * attribute_Brand_name, attribute_Model and attribute_Vehicle_Type, with plain getters and
 * setters.
 */
package com.lannovel.cars.homepage.models.autosuggest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttributeNames {

    @SerializedName("attribute_Brand_name")
    @Expose
    private String attributeBrandName;
    @SerializedName("attribute_Model")
    @Expose
    private String attributeModel;
    @SerializedName("attribute_Vehicle_Type")
    @Expose
    private String attributeVehicleType;

    public String getAttributeBrandName() {
        return attributeBrandName;
    }

    public void setAttributeBrandName(String attributeBrandName) {
        this.attributeBrandName = attributeBrandName;
    }

    public String getAttributeModel() {
        return attributeModel;
    }

    public void setAttributeModel(String attributeModel) {
        this.attributeModel = attributeModel;
    }

    public String getAttributeVehicleType() {
        return attributeVehicleType;
    }

    public void setAttributeVehicleType(String attributeVehicleType) {
        this.attributeVehicleType = attributeVehicleType;
    }

}
