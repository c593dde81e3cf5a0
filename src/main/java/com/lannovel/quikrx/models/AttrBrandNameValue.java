package com.lannovel.quikrx.models;

import com.google.gson.annotations.Expose;

/**
 * Per-brand counts. Gson matches the capitalised field names case-sensitively against the JSON
 * keys, so a brand key not listed here is dropped on parse.
 */
public class AttrBrandNameValue {

    /**
     * Each count is a boxed Integer, so a brand missing from the response stays null, and unboxing
     * it to int throws NullPointerException.
     */
    @Expose
    private Integer Apple;
    @Expose
    private Integer Blackberry;
    @Expose
    private Integer HTC;
    @Expose
    private Integer LG;
    @Expose
    private Integer Micromax;
    @Expose
    private Integer Motorola;
    @Expose
    private Integer Nokia;
    @Expose
    private Integer Samsung;
    @Expose
    private Integer Sony;
    @Expose
    private Integer Xiaomi;

    /**
     * 
     * @return
     *     The Apple
     */
    public Integer getApple() {
        // Returns null when the Apple key was absent; every other getter here behaves the same
        // way.
        return Apple;
    }

    /**
     * 
     * @param Apple
     *     The Apple
     */
    public void setApple(Integer Apple) {
        // Default Gson omits null fields when writing, so a null set here is sent as an absent
        // key.
        this.Apple = Apple;
    }

    /**
     * 
     * @return
     *     The Blackberry
     */
    public Integer getBlackberry() {
        return Blackberry;
    }

    /**
     * 
     * @param Blackberry
     *     The Blackberry
     */
    public void setBlackberry(Integer Blackberry) {
        this.Blackberry = Blackberry;
    }

    /**
     * 
     * @return
     *     The HTC
     */
    public Integer getHTC() {
        return HTC;
    }

    /**
     * 
     * @param HTC
     *     The HTC
     */
    public void setHTC(Integer HTC) {
        this.HTC = HTC;
    }

    /**
     * 
     * @return
     *     The LG
     */
    public Integer getLG() {
        return LG;
    }

    /**
     * 
     * @param LG
     *     The LG
     */
    public void setLG(Integer LG) {
        this.LG = LG;
    }

    /**
     * 
     * @return
     *     The Micromax
     */
    public Integer getMicromax() {
        return Micromax;
    }

    /**
     * 
     * @param Micromax
     *     The Micromax
     */
    public void setMicromax(Integer Micromax) {
        this.Micromax = Micromax;
    }

    /**
     * 
     * @return
     *     The Motorola
     */
    public Integer getMotorola() {
        return Motorola;
    }

    /**
     * 
     * @param Motorola
     *     The Motorola
     */
    public void setMotorola(Integer Motorola) {
        this.Motorola = Motorola;
    }

    /**
     * 
     * @return
     *     The Nokia
     */
    public Integer getNokia() {
        return Nokia;
    }

    /**
     * 
     * @param Nokia
     *     The Nokia
     */
    public void setNokia(Integer Nokia) {
        this.Nokia = Nokia;
    }

    /**
     * 
     * @return
     *     The Samsung
     */
    public Integer getSamsung() {
        return Samsung;
    }

    /**
     * 
     * @param Samsung
     *     The Samsung
     */
    public void setSamsung(Integer Samsung) {
        this.Samsung = Samsung;
    }

    /**
     * 
     * @return
     *     The Sony
     */
    public Integer getSony() {
        return Sony;
    }

    /**
     * 
     * @param Sony
     *     The Sony
     */
    public void setSony(Integer Sony) {
        this.Sony = Sony;
    }

    /**
     * 
     * @return
     *     The Xiaomi
     */
    public Integer getXiaomi() {
        return Xiaomi;
    }

    /**
     * 
     * @param Xiaomi
     *     The Xiaomi
     */
    public void setXiaomi(Integer Xiaomi) {
        this.Xiaomi = Xiaomi;
    }

}
