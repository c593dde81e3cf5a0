package com.lannovel.cars.rto.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The paid products of a cars service (RTO services, servicing booking): each with its id, name,
 * price and what it covers.
 */
public class RTOServicesResponse {

    @SerializedName("products")
    public List<RTOService> products;

    public static class RTOService {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("amount")
        public int amount;
        @SerializedName("description")
        public String description;
    }
}
