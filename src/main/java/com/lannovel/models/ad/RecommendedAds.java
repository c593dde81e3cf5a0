/*
 * One recommended-ad record with nested SMDetails and Metacategory types and a RecommMetadata
 * block; toString gives a one-line summary of id, item data, price, attributes, star, type and
 * image.
 */
package com.lannovel.models.ad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendedAds {
    @SerializedName("action_id")
    public String actionId;
    public String adStyle;
    public String askForPrice;
    public String email;
    /**
     * Untyped, so Gson fills it with whatever generic structure the JSON value maps to, such as a
     * map, list, string or Double.
     */
    public Object filter;
    @SerializedName("id")
    public String id;
    @SerializedName("image1")
    public String image1;
    public String imgCount;
    public String isFreeAd;
    @SerializedName("item_data")
    public String item_data;
    @SerializedName("item_id")
    public String item_id;
    @Expose
    @SerializedName("metacategory")
    public Metacategory metacategory;
    @SerializedName("metadata")
    public RecommMetadata metadata;
    public String mobile;
    /**
     * A boxed Long, so it stays null when the key is absent.
     */
    public Long modified;
    public SMDetails smDetails;
    @SerializedName("star")
    public String star;
    @SerializedName("type")
    public String type;

    public class SMDetails {
        public String smName;
        public String smType;
    }

    public class Metacategory {

        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("name")
        public String name;

    }
    @Override
    public String toString() {
        // Price and attributes are read behind a null check on metadata, so an absent block prints
        // null for both instead of throwing.
        return ("id=" + this.id + " item_data=" + this.item_data + " price=" + (this.metadata != null ? this.metadata.price : null) + " attributes="+(this.metadata != null ? this.metadata.attributes : null) +" star=" + star + " type=" + type + " image1=" + image1);
    }
}
