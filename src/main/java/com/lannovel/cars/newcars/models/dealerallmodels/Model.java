package com.lannovel.cars.newcars.models.dealerallmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model {

    /**
     * Raw string from the JSON, null when absent.
     */
    @SerializedName("carType")
    @Expose
    private String carType;

    /**
     * Nested make details. The whole object is null when "makeVo" is missing, so check before
     * reading make or makeId.
     */
    @SerializedName("makeVo")
    @Expose
    private MakeVo makeVo;

    @SerializedName("model")
    @Expose
    private String model;

    /**
     * Integer, not int: a missing modelId stays null and throws NullPointerException if unboxed.
     */
    @SerializedName("modelId")
    @Expose
    private Integer modelId;

    /**
     * Nullable popularity. Treat null separately from 0 when sorting or comparing.
     */
    @SerializedName("popularity")
    @Expose
    private Integer popularity;

    /**
     * Status text is kept as sent, without validation.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     *
     * @return
     * The carType
     */
    public String getCarType() {
        return carType;
    }

    /**
     *
     * @param carType
     * The carType
     */
    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     *
     * @return
     * The makeVo
     */
    public MakeVo getMakeVo() {
        return makeVo;
    }

    /**
     *
     * @param makeVo
     * The makeVo
     */
    public void setMakeVo(MakeVo makeVo) {
        this.makeVo = makeVo;
    }

    /**
     *
     * @return
     * The model
     */
    public String getModel() {
        return model;
    }

    /**
     *
     * @param model
     * The model
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     *
     * @return
     * The modelId
     */
    public Integer getModelId() {
        return modelId;
    }

    /**
     *
     * @param modelId
     * The modelId
     */
    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }

    /**
     *
     * @return
     * The popularity
     */
    public Integer getPopularity() {
        return popularity;
    }

    /**
     *
     * @param popularity
     * The popularity
     */
    public void setPopularity(Integer popularity) {
        this.popularity = popularity;
    }

    /**
     *
     * @return
     * The status
     */
    public String getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
