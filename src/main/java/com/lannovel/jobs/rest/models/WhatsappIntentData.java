/*
 * Parcelable carrier of six strings (web view link, mobile, email, message, ad id and category
 * id), filled by setters and rebuilt from a Parcel through CREATOR. Write and read order is adId,
 * catId, email, mobile, webViewLink, message, which differs from the declaration order, so the two
 * methods must stay in step with each other, not with the fields.
 */
package com.lannovel.jobs.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

public class WhatsappIntentData implements Parcelable{


    public static final String WHATSAPP_INTENT_DATA = "whatsapp_intent_data";

    private String webViewLink;

    private String mobile;

    private String email;

    private String message;

    private String adId;

    private String catId;

    public String getAdId() {
        return adId;
    }

    public String getCatId() {
        return catId;
    }

    public String getEmail() {
        return email;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWebViewLink() {
        return webViewLink;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWebViewLink(String webViewLink) {
        this.webViewLink = webViewLink;
    }

    /**
     * A new field must be written at the same position where the Parcel constructor reads it,
     * since Parcel values carry no names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adId);
        dest.writeString(catId);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeString(webViewLink);
        dest.writeString(message);
    }

    /**
     * Leaves all six fields null; writeToParcel and the Parcel constructor carry nulls through
     * unchanged.
     */
    public WhatsappIntentData(){}

    public WhatsappIntentData(Parcel in){
        adId = in.readString();
        catId = in.readString();
        email = in.readString();
        mobile = in.readString();
        webViewLink = in.readString();
        message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to recreate instances; newArray only allocates empty
     * slots.
     */
    public static final Creator<WhatsappIntentData> CREATOR = new Creator<WhatsappIntentData>() {
        @Override
        public WhatsappIntentData createFromParcel(Parcel in) {
            return new WhatsappIntentData(in);
        }

        @Override
        public WhatsappIntentData[] newArray(int size) {
            return new WhatsappIntentData[size];
        }
    };
}
