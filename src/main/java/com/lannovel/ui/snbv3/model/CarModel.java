/*
 * Carries one model entry read by Gson, with its make nested as a MakeVo under the key makeVo
 * rather than as a CarMake; the accessors only read or replace fields.
 */
package com.lannovel.ui.snbv3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarModel {

    @SerializedName("carSegment")
    @Expose
    private String carSegment;
    @SerializedName("carType")
    @Expose
    private String carType;
    @SerializedName("makeVo")
    @Expose
    private MakeVo makeVo;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("modelId")
    @Expose
    private Integer modelId;
    @SerializedName("popularity")
    @Expose
    private Integer popularity;
    /**
     * A plain String read as sent; nothing here checks or limits its values.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getCarSegment() {
        return carSegment;
    }

    public String getCarType() {
        return carType;
    }

    public MakeVo getMakeVo() {
        return makeVo;
    }

    public String getModel() {
        return model;
    }

    public Integer getModelId() {
        return modelId;
    }

    public Integer getPopularity() {
        return popularity;
    }

    public String getStatus() {
        return status;
    }

    public void setCarSegment(String carSegment) {
        this.carSegment = carSegment;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setMakeVo(MakeVo makeVo) {
        this.makeVo = makeVo;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }

    public void setPopularity(Integer popularity) {
        this.popularity = popularity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
