/*
 * Plain holder for a device model's name, id and exchange price, all kept as strings; it has no
 * Gson annotations and is filled through its constructor or setters.
 */
package com.lannovel.quikrx.models;

public class DeviceDiscountModel {
    private String deviceExchangePrice;
    private String deviceModelId;
    private String deviceModelName;

    /**
     * Arguments come in the order name, exchange price, id, which differs from the field order, so
     * callers must pass them in this sequence or price and id get swapped.
     */
    public DeviceDiscountModel(String deviceModelName, String deviceExchangePrice, String deviceModelId) {
        this.deviceModelName = deviceModelName;
        this.deviceExchangePrice = deviceExchangePrice;
        this.deviceModelId = deviceModelId;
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

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }
}
