/*
 * One trending entry made of an AttributeNames block, an icon image URL and a count, mapped by
 * Gson from JSON and Parcelable so it can be written into a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order, attributeNames then iconImageUrl then count, because
 * Parcel reads are positional.
 */
package com.lannovel.cars.homepage.models.popularads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrendingAttribute implements Parcelable {

    @SerializedName("attributeNames")
    @Expose
    private AttributeNames attributeNames;
    @SerializedName("iconImageUrl")
    @Expose
    private String iconImageUrl;
    @SerializedName("count")
    @Expose
    private Integer count;

    /**
     * No args constructor for use in serialization
     */
    public TrendingAttribute() {
    }

    /**
     * @return The attributeNames
     */
    public AttributeNames getAttributeNames() {
        return attributeNames;
    }

    /**
     * @return The count
     */
    public Integer getCount() {
        return count;
    }

    /**
     * @return The iconImageUrl
     */
    public String getIconImageUrl() {
        return iconImageUrl;
    }

    /**
     * @param attributeNames The attributeNames
     */
    public void setAttributeNames(AttributeNames attributeNames) {
        this.attributeNames = attributeNames;
    }

    /**
     * @param count The count
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * @param iconImageUrl The iconImageUrl
     */
    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nests AttributeNames through its own writeToParcel; a null value is written as a null
        // marker, and readParcelable then returns null.
        dest.writeParcelable(this.attributeNames, flags);
        dest.writeString(this.iconImageUrl);
        // writeValue tags the value with its type, so a null count comes back as null instead of
        // failing as writeInt would on unboxing.
        dest.writeValue(this.count);
    }

    public TrendingAttribute(Parcel in) {
        // The AttributeNames class loader lets the nested CREATOR be found when reading back.
        this.attributeNames = in.readParcelable(AttributeNames.class.getClassLoader());
        this.iconImageUrl = in.readString();
        // readValue returns Object; the cast matches the Integer written by writeValue.
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<TrendingAttribute> CREATOR = new Parcelable.Creator<TrendingAttribute>() {
        @Override
        public TrendingAttribute createFromParcel(Parcel source) {
            return new TrendingAttribute(source);
        }

        @Override
        public TrendingAttribute[] newArray(int size) {
            return new TrendingAttribute[size];
        }
    };
}
