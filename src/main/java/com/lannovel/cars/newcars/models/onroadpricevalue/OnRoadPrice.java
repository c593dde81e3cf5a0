/*
 * Gson model for one on-road price breakdown, binding snake_case JSON keys to fields that are read
 * and written through plain getters and setters.
 */
package com.lannovel.cars.newcars.models.onroadpricevalue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnRoadPrice
{
    /**
     * Primitive long: a missing or null key leaves 0, which cannot be told apart from a real zero,
     * and a fractional number fails to parse.
     */
    @SerializedName("exshowroom_price")
    @Expose
    private long exshowroomPrice;
    /**
     * Boxed Double, unlike the two long fields: it is null when the key is absent, so unboxing it
     * without a check throws.
     */
    @SerializedName("onroad_price")
    @Expose
    private Double onroadPrice;
    @SerializedName("registration_charge")
    @Expose
    private long registrationCharge;
    @SerializedName("insurance_premium")
    @Expose
    private Double insurancePremium;
    @SerializedName("lifetime_tax")
    @Expose
    private Double lifetimeTax;
    @SerializedName("variant")
    @Expose
    private String variant;

/**
 * Given only {"exshowroom_price": 500000}, this returns 500000, while getRegistrationCharge gives
 * 0 and getOnroadPrice gives null.
 */
public long getExshowroomPrice() {
        return exshowroomPrice;
        }

public Double getInsurancePremium() {
        return insurancePremium;
        }

public Double getLifetimeTax() {
        return lifetimeTax;
        }

public Double getOnroadPrice() {
        return onroadPrice;
        }

public long getRegistrationCharge() {
        return registrationCharge;
        }

public String getVariant() {
        return variant;
        }

public void setExshowroomPrice(long exshowroomPrice) {
        this.exshowroomPrice = exshowroomPrice;
        }

public void setInsurancePremium(Double insurancePremium) {
        this.insurancePremium = insurancePremium;
        }

public void setLifetimeTax(Double lifetimeTax) {
        this.lifetimeTax = lifetimeTax;
        }

public void setOnroadPrice(Double onroadPrice) {
        this.onroadPrice = onroadPrice;
        }

public void setRegistrationCharge(long registrationCharge) {
        this.registrationCharge = registrationCharge;
        }

public void setVariant(String variant) {
        this.variant = variant;
        }

}
