/*
 * Parcelable Gson model of a paged ad-list response with page counters, flags and the ads, of
 * which only the ads are exposed through a getter. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them.
 */
package com.lannovel.escrow.requestoffer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response implements Parcelable {

    @Expose
    @SerializedName("page")
    private String page;
    @Expose
    @SerializedName("tp")
    private Integer tp;
    @Expose
    @SerializedName("total")
    private String total;
    @Expose
    @SerializedName("showing")
    private String showing;
    @Expose
    @SerializedName("hasPrev")
    private Integer hasPrev;
    @Expose
    @SerializedName("hasNext")
    private Integer hasNext;
    @Expose
    @SerializedName("adStatus")
    private Integer adStatus;
    @Expose
    @SerializedName("adStyle")
    private String adStyle;
    @Expose
    @SerializedName("auth")
    private Integer auth;

    @Expose
    @SerializedName("ads")
    private Ads ads;

    public Response() {
    }

    /**
     * Only accessor on this class, so other fields are used only by Gson and parcelling.
     */
    public final Ads getAds() {
        return ads;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Each Integer goes through writeValue and readValue, which keep null, and strings use
        // writeString, which also keeps null. Adding or moving a field means changing both methods
        // in the same order.
        dest.writeString(this.page);
        dest.writeValue(this.tp);
        dest.writeString(this.total);
        dest.writeString(this.showing);
        dest.writeValue(this.hasPrev);
        dest.writeValue(this.hasNext);
        dest.writeValue(this.adStatus);
        dest.writeString(this.adStyle);
        dest.writeValue(this.auth);
        // ads is nested as a parcelable, and the constructor reads it back last with Ads' class
        // loader.
        dest.writeParcelable(this.ads, flags);
    }

    public static final Creator<Response> CREATOR = new Creator<Response>() {

        @Override
        public final Response createFromParcel(Parcel source) {
            return new Response(source);
        }

        @Override
        public final Response[] newArray(int size) {
            return new Response[size];
        }
    };

    public Response(Parcel in) {
        this.page = in.readString();
        // readValue returns Object, so it is cast back to Integer. A null written at this position
        // comes back as null.
        this.tp = (Integer) in.readValue(Integer.class.getClassLoader());
        this.total = in.readString();
        this.showing = in.readString();
        this.hasPrev = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hasNext = (Integer) in.readValue(Integer.class.getClassLoader());
        this.adStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.adStyle = in.readString();
        this.auth = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ads = (Ads) in.readParcelable(Ads.class.getClassLoader());
    }

}
