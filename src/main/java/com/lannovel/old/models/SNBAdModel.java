/*
 * Holds one ad listing's fields as public, mutable state with bean-style accessors, and implements
 * Parcelable so an instance can be passed between Android components. writeToParcel flattens every
 * field into a Parcel in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so the two must always change together. Booleans travel as single
 * bytes and the nested models as Parcelables. The Gson attributes tree travels as a JSON string.
 */
package com.lannovel.old.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class SNBAdModel implements Parcelable {

    /**
     * Starts as an empty list, but an instance built from a Parcel takes whatever
     * createStringArrayList returns, which is null when a null list was written.
     */
    public List<String> images = new ArrayList<>();
    public boolean pinToTop;
    public String location;
    public String txtmobile;
    public boolean isClick2callEnabled;
    public AdCity city;
    public boolean isPoster;
    public boolean isOnline;
    public String id;
    public String title;
    public String demail;
    public String jid;
    public String description;
    public boolean isC2CEnabled;
    public long last_online;
    public boolean isMakeAnOfferEnabled;

    public Metadata metadata;

    public boolean isAskForPriceEnabled;
    public boolean isSmsEnabled;
    public String adStyle;
    public long modified;
    /**
     * Boxed so it can be null, which is why the parcel code uses writeValue and readValue instead
     * of writeDouble.
     */
    public Double sp_distance;
    public boolean isInspected;
    public String referrer;
    public String email;
    public boolean isEmailAvailable;
    public Subcategory subcategory;
    public Metacategory metacategory;
    /**
     * A raw Gson tree rather than a typed model; it crosses the Parcel as a JSON string, see
     * writeToParcel.
     */
    public JsonObject attributes;
    public String imgCount;
    public boolean isAttributeSold;
    public String mobile;
    public long userId;
    public boolean isShortListed;
    /**
     * An int flag defaulting to 0 rather than a boolean; it is parcelled with writeInt, so any
     * integer value survives the round trip, not just 0 and 1.
     */
    public int isNumberVerified = 0;

    public String attribute_auction_enabled;
    public int isApplied = 0;
    public String[] geoPin;

    public boolean platinumAd;
    /**
     * Has a getter but no setter here; within this class it is only assigned in the Parcel
     * constructor.
     */
    private String webViewLink;

    public String getAdOfferingType() {
        return adOfferingType;
    }

    public void setAdOfferingType(String adOfferingType) {
        this.adOfferingType = adOfferingType;
    }

    public String adOfferingType;
    public String alternateTitle;

    public boolean isPlatinumAd() {
        return platinumAd;
    }

    public void setPlatinumAd(boolean platinumAd) {
        this.platinumAd = platinumAd;
    }

    public String getWebViewLink() {
        return webViewLink;
    }

    public void setIsShortListed(boolean isShortListed) {
        this.isShortListed = isShortListed;
    }

    public boolean isShortListed() {
        return isShortListed;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    public String getImgCount() {
        return imgCount;
    }

    public void setImgCount(String imgCount) {
        this.imgCount = imgCount;
    }

    /**
     * Reads and writes attribute_auction_enabled; the accessor name drops the attribute_ prefix.
     */
    public String getAuction_enabled() {
        return attribute_auction_enabled;
    }

    public void setAuction_enabled(String auction_enabled) {
        this.attribute_auction_enabled = auction_enabled;
    }

    public int getIsApplied() {
        return isApplied;
    }

    public void setIsApplied(int isApplied) {
        this.isApplied = isApplied;
    }

    public int getIsNumberVerified() {
        return isNumberVerified;
    }

    public void setIsNumberVerified(int n) {
        this.isNumberVerified = n;
    }

    public String getDemail() {
        return demail;
    }

    /**
     * Stores into demail, not email; the two are separate fields, each with its own accessors.
     */
    public void setDemail(String email) {
        this.demail = email;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String[] getGeoPin() {
        return geoPin;
    }

    public void setGeoPin(String[] geoPin) {
        this.geoPin = geoPin;
    }

    public String getAlternateTitle() {
        return alternateTitle;
    }

    public void setAlternateTitle(String alternateTitle) {
        this.alternateTitle = alternateTitle;
    }

    public long getModified() {
        return modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public Metacategory getMetacategory() {
        return metacategory;
    }

    public void setMetacategory(Metacategory metacategory) {
        this.metacategory = metacategory;
    }

    public Subcategory getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(Subcategory subcategory) {
        this.subcategory = subcategory;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public String getTxtmobile() {
        return txtmobile;
    }

    public void setTxtmobile(String txtmobile) {
        this.txtmobile = txtmobile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getSpDistance() {
        return sp_distance;
    }

    public void setSpDistance(Double spDistance) {
        this.sp_distance = spDistance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public AdCity getCity() {
        return city;
    }

    public void setCity(AdCity city) {
        this.city = city;
    }

    public boolean getPinToTop() {
        return pinToTop;
    }

    public void setPinToTop(boolean pinToTop) {
        this.pinToTop = pinToTop;
    }

    /**
     * Leaves images as an empty list, object fields null, flags false and the int flags 0.
     */
    public SNBAdModel() {
    }

    @Override
    public int describeContents() {
        // 0 means none of the written content carries file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format. A Parcel stores no field names, so adding, removing or
        // reordering a write without the matching read in the constructor shifts every later
        // value. Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.pinToTop ? (byte) 1 : (byte) 0);
        dest.writeString(this.location);
        dest.writeString(this.txtmobile);
        dest.writeByte(this.isClick2callEnabled ? (byte) 1 : (byte) 0);
        // writeParcelable records the nested object's class name so the reader can recreate it; a
        // null city is written as null and is read back as null.
        dest.writeParcelable(this.city, flags);
        dest.writeByte(this.isPoster ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOnline ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.demail);
        dest.writeString(this.jid);
        dest.writeString(this.description);
        dest.writeByte(this.isC2CEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.last_online);
        dest.writeByte(this.isMakeAnOfferEnabled ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.metadata, flags);
        dest.writeByte(this.isAskForPriceEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSmsEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.adStyle);
        dest.writeLong(this.modified);
        // writeValue tags the value with its type, so a null distance comes back as null and 2.5
        // comes back as the Double 2.5.
        dest.writeValue(this.sp_distance);
        dest.writeByte(this.isInspected ? (byte) 1 : (byte) 0);
        dest.writeString(this.referrer);
        dest.writeString(this.email);
        dest.writeByte(this.isEmailAvailable ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.subcategory, flags);
        dest.writeParcelable(this.metacategory, flags);
        dest.writeStringList(this.images);
        // JsonObject is not Parcelable, so the attributes tree is written as text; Gson turns a
        // null attributes object into the string null.
        Gson gson = new Gson();
        String str = gson.toJson(attributes);
        dest.writeString(str);
        dest.writeString(this.imgCount);
        dest.writeByte(this.isAttributeSold ? (byte) 1 : (byte) 0);
        dest.writeString(this.mobile);
        dest.writeLong(this.userId);
        dest.writeByte(this.isShortListed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isNumberVerified);
        dest.writeString(this.attribute_auction_enabled);
        dest.writeInt(this.isApplied);
        dest.writeByte(this.platinumAd ? (byte) 1 : (byte) 0);
        dest.writeString(this.adOfferingType);
        dest.writeString(this.alternateTitle);
        // A null geoPin is written as a -1 length and is read back as null by createStringArray.
        dest.writeStringArray(geoPin);
        // This is the last entry of the format; a field appended after it needs its read appended
        // after webViewLink in the constructor.
        dest.writeString(this.webViewLink);
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel, reading each field in exactly
     * the order it was written.
     */
    public SNBAdModel(Parcel in) {
        // Any nonzero byte counts as true: 1 gives true and 0 gives false.
        this.pinToTop = in.readByte() != 0;
        this.location = in.readString();
        this.txtmobile = in.readString();
        this.isClick2callEnabled = in.readByte() != 0;
        // The nested type's class loader lets the Parcel resolve the class name stored by
        // writeParcelable.
        this.city = in.readParcelable(AdCity.class.getClassLoader());
        this.isPoster = in.readByte() != 0;
        this.isOnline = in.readByte() != 0;
        this.id = in.readString();
        this.title = in.readString();
        this.demail = in.readString();
        this.jid = in.readString();
        this.description = in.readString();
        this.isC2CEnabled = in.readByte() != 0;
        this.last_online = in.readLong();
        this.isMakeAnOfferEnabled = in.readByte() != 0;
        this.metadata = in.readParcelable(Metadata.class.getClassLoader());
        this.isAskForPriceEnabled = in.readByte() != 0;
        this.isSmsEnabled = in.readByte() != 0;
        this.adStyle = in.readString();
        this.modified = in.readLong();
        // The cast is needed because readValue returns Object; it yields null when null was
        // written.
        this.sp_distance = (Double) in.readValue(Double.class.getClassLoader());
        this.isInspected = in.readByte() != 0;
        this.referrer = in.readString();
        this.email = in.readString();
        this.isEmailAvailable = in.readByte() != 0;
        this.subcategory = in.readParcelable(Subcategory.class.getClassLoader());
        this.metacategory = in.readParcelable(Metacategory.class.getClassLoader());
        this.images = in.createStringArrayList();
        String str = in.readString();
        // Parses the text written by writeToParcel. For a null attributes the text is null, which
        // parses to a JSON null rather than an object, so the ternary restores null; an object
        // text such as {"a":1} comes back as a JsonObject.
        JsonElement attributesElement = JsonParser.parseString(str);
        this.attributes = attributesElement.isJsonObject() ? attributesElement.getAsJsonObject() : null;
        this.imgCount = in.readString();
        this.isAttributeSold = in.readByte() != 0;
        this.mobile = in.readString();
        this.userId = in.readLong();
        this.isShortListed = in.readByte() != 0;
        this.isNumberVerified = in.readInt();
        this.attribute_auction_enabled = in.readString();
        this.isApplied = in.readInt();
        this.platinumAd = in.readByte() != 0;
        this.adOfferingType = in.readString();
        this.alternateTitle = in.readString();
        this.geoPin = in.createStringArray();
        this.webViewLink = in.readString();
    }

    /**
     * The factory the Android framework uses to recreate instances and typed arrays of this class
     * from a Parcel.
     */
    public static final Creator<SNBAdModel> CREATOR = new Creator<SNBAdModel>() {
        @Override
        public SNBAdModel createFromParcel(Parcel source) {
            return new SNBAdModel(source);
        }

        @Override
        public SNBAdModel[] newArray(int size) {
            // Returns an array of nulls for the caller to fill.
            return new SNBAdModel[size];
        }
    };
}
