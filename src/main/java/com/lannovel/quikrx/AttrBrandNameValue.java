package com.lannovel.quikrx;

import com.google.gson.annotations.Expose;

/**
 * Model class for Specifying Various Device Manufacturers
 */

public class AttrBrandNameValue {

    /**
     * Each field name, capitals included, is the JSON key Gson reads, so renaming a field to Java
     * style breaks the mapping. Integer rather than int lets a brand missing from the response
     * stay null instead of 0.
     */
    @Expose
    private Integer Samsung;
    @Expose
    private Integer Apple;
    @Expose
    private Integer Sony;
    @Expose
    private Integer Nokia;
    /**
     * HTC and LG keep their all-capital keys; the setters' lower-case parameter names do not
     * affect them.
     */
    @Expose
    private Integer HTC;
    @Expose
    private Integer Micromax;
    @Expose
    private Integer Motorola;
    @Expose
    private Integer LG;
    @Expose
    private Integer Xiaomi;
    @Expose
    private Integer Blackberry;

    /**
     *
     * @return
     * The samsung
     */
    public Integer getSamsung() {
        // Getters return the boxed value, so a caller that unboxes must check for null first.
        return Samsung;
    }

    /**
     *
     * @param samsung
     * The Samsung
     */
    public void setSamsung(Integer samsung) {
        this.Samsung = samsung;
    }

    /**
     *
     * @return
     * The apple
     */
    public Integer getApple() {
        return Apple;
    }

    /**
     *
     * @param apple
     * The Apple
     */
    public void setApple(Integer apple) {
        this.Apple = apple;
    }

    /**
     *
     * @return
     * The sony
     */
    public Integer getSony() {
        return Sony;
    }

    /**
     *
     * @param sony
     * The Sony
     */
    public void setSony(Integer sony) {
        this.Sony = sony;
    }

    /**
     *
     * @return
     * The nokia
     */
    public Integer getNokia() {
        return Nokia;
    }

    /**
     *
     * @param nokia
     * The Nokia
     */
    public void setNokia(Integer nokia) {
        this.Nokia = nokia;
    }

    /**
     *
     * @return
     * The HTC
     */
    public Integer getHTC() {
        return HTC;
    }

    /**
     *
     * @param hTC
     * The HTC
     */
    public void setHTC(Integer hTC) {
        this.HTC = hTC;
    }

    /**
     *
     * @return
     * The micromax
     */
    public Integer getMicromax() {
        return Micromax;
    }

    /**
     *
     * @param micromax
     * The Micromax
     */
    public void setMicromax(Integer micromax) {
        this.Micromax = micromax;
    }

    /**
     *
     * @return
     * The motorola
     */
    public Integer getMotorola() {
        return Motorola;
    }

    /**
     *
     * @param motorola
     * The Motorola
     */
    public void setMotorola(Integer motorola) {
        this.Motorola = motorola;
    }

    /**
     *
     * @return
     * The LG
     */
    public Integer getLG() {
        return LG;
    }

    /**
     *
     * @param lG
     * The LG
     */
    public void setLG(Integer lG) {
        this.LG = lG;
    }

    /**
     *
     * @return
     * The xiaomi
     */
    public Integer getXiaomi() {
        return Xiaomi;
    }

    /**
     *
     * @param xiaomi
     * The Xiaomi
     */
    public void setXiaomi(Integer xiaomi) {
        this.Xiaomi = xiaomi;
    }

    /**
     *
     * @return
     * The blackberry
     */
    public Integer getBlackberry() {
        return Blackberry;
    }

    /**
     *
     * @param blackberry
     * The Blackberry
     */
    public void setBlackberry(Integer blackberry) {
        this.Blackberry = blackberry;
    }
}
