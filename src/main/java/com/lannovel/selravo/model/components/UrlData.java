/*
 * Link description made of five strings that survives Parcel round trips; CREATOR rebuilds it
 * through the Parcel constructor. The constructor and writeToParcel both walk urlType, urlSubType,
 * service, deeplink, url in that order, and any new field must be added at the same place in both.
 */
package com.lannovel.selravo.model.components;

import android.os.Parcel;
import android.os.Parcelable;

public class UrlData implements Parcelable {

    public static final Creator<UrlData> CREATOR = new Creator<UrlData>() {
        @Override
        public UrlData createFromParcel(Parcel in) {
            return new UrlData(in);
        }

        @Override
        public UrlData[] newArray(int size) {
            return new UrlData[size];
        }
    };

    private String urlType;
    private String urlSubType;
    private String service;
    private String deeplink;
    private String url;

    public UrlData(Parcel in) {
        urlType = in.readString();
        urlSubType = in.readString();
        service = in.readString();
        deeplink = in.readString();
        url = in.readString();
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getService() {
        return service;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlSubType() {
        return urlSubType;
    }

    public String getUrlType() {
        return urlType;
    }

    @Override
    public String toString() {
        return "UrlData{" +
                "urlType='" + urlType + '\'' +
                ", urlSubType='" + urlSubType + '\'' +
                ", service='" + service + '\'' +
                ", deeplink='" + deeplink + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(urlType);
        parcel.writeString(urlSubType);
        parcel.writeString(service);
        parcel.writeString(deeplink);
        parcel.writeString(url);
    }
}
