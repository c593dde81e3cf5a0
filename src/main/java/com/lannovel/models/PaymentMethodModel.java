package com.lannovel.models;

import com.google.gson.annotations.SerializedName;

/** One payment method of the gateway's list: its type (e.g. "NB" for net banking), code and name. */
public class PaymentMethodModel {
    @SerializedName("payment_method_type")
    public String paymentMethodType;
    @SerializedName("payment_method")
    public String paymentMethod;
    @SerializedName("description")
    public String description;
}
