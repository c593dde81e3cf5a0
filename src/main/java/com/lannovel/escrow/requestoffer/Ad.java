package com.lannovel.escrow.requestoffer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One of the user's ads in the request-offer list. */
public class Ad implements Parcelable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("localityId")
    private String localityId;
    @Expose
    @SerializedName("cityId")
    private String cityId;
    @Expose
    @SerializedName("adStyle")
    private String adStyle;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("imageCount")
    private Integer imageCount;
    @Expose
    @SerializedName("subcategory")
    private Subcategory subcategory;
    @Expose
    @SerializedName("labelInfo")
    private LabelInfo labelInfo;
    @Expose
    @SerializedName("images")
    private Images images;

    public Ad() {
    }

    public Ad(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.localityId = in.readString();
        this.cityId = in.readString();
        this.adStyle = in.readString();
        this.price = in.readString();
        this.imageCount = (Integer) in.readValue(Integer.class.getClassLoader());
        String gid = in.readString();
        if (gid != null) {
            this.subcategory = new Subcategory();
            this.subcategory.gid = gid;
        }
        String label = in.readString();
        if (label != null) {
            this.labelInfo = new LabelInfo();
            this.labelInfo.text = label;
        }
        String thumbnail = in.readString();
        if (thumbnail != null) {
            this.images = new Images();
            this.images.thumbnailUrl = thumbnail;
        }
    }

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getLocalityId() {
        return localityId;
    }

    public final String getCityId() {
        return cityId;
    }

    public final String getAdStyle() {
        return adStyle;
    }

    public final String getPrice() {
        return price;
    }

    public final Integer getImageCount() {
        return imageCount;
    }

    public final Subcategory getSubcategory() {
        return subcategory;
    }

    public final LabelInfo getLabelInfo() {
        return labelInfo;
    }

    public final Images getImages() {
        return images;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /** The Parcel constructor reads the fields back in this order. */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(localityId);
        dest.writeString(cityId);
        dest.writeString(adStyle);
        dest.writeString(price);
        dest.writeValue(imageCount);
        dest.writeString(subcategory != null ? subcategory.gid : null);
        dest.writeString(labelInfo != null ? labelInfo.text : null);
        dest.writeString(images != null ? images.thumbnailUrl : null);
    }

    public static final Creator<Ad> CREATOR = new Creator<Ad>() {
        @Override
        public Ad createFromParcel(Parcel source) {
            return new Ad(source);
        }

        @Override
        public Ad[] newArray(int size) {
            return new Ad[size];
        }
    };

    public static class Subcategory {
        @Expose
        @SerializedName("gid")
        public String gid;

        public final String getGid() {
            return gid;
        }
    }

    public static class LabelInfo {
        @Expose
        @SerializedName("text")
        public String text;

        public final String getText() {
            return text;
        }
    }

    public static class Images {
        @Expose
        @SerializedName("thumbnailUrl")
        public String thumbnailUrl;

        public final String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }
}
