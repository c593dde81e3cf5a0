/*
 * Holds one device's model name, exchange price and model id, all fixed through the constructor
 * and changeable later through plain setters. Unlike the Gson models beside it, it has no
 * serialisation annotations.
 */
package com.lannovel.quikrx;

/**
 * Model Class For adapting discount data of Device SKU
 */

public class DeviceDiscountModel {
    private String deviceModelName;
    /**
     * The price is kept as text and never parsed here, so any number formatting is up to the
     * caller.
     */
    private String deviceExchangePrice;
    private  String deviceModelId;


    /**
     * All three parameters are Strings, so passing them in the wrong order still compiles; the
     * order is name, price, id.
     */
    public DeviceDiscountModel(String deviceModelName, String deviceExchangePrice, String deviceModelId) {
        this.deviceModelName = deviceModelName;
        this.deviceExchangePrice = deviceExchangePrice;
        this.deviceModelId = deviceModelId;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public String getDeviceExchangePrice() {
        return deviceExchangePrice;
    }

    public void setDeviceExchangePrice(String deviceExchangePrice) {
        this.deviceExchangePrice = deviceExchangePrice;
    }

    public String getDeviceModelId() {
        return deviceModelId;
    }

    public void setDeviceModelId(String deviceModelId) {
        this.deviceModelId = deviceModelId;
    }
}
