/*
 * Carries the pieces of one API call between Android components as a Parcelable: a URL, parameter
 * and header maps, success and error message texts and a boolean flag. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, and CREATOR sends all
 * unparcelling through that constructor.
 */
package com.lannovel.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ApiActionModel implements Parcelable {
    public String url;
    public HashMap<String,String> params;
    public HashMap<String,String> headers;
    public String successMsg, errorMsg;
    public boolean isQDP;

    public ApiActionModel(){

    }
    public ApiActionModel(Parcel in) {
        url = in.readString();
        // readHashMap is untyped, so both maps come back as raw HashMaps whose String contents are
        // restored with the given class loader.
        params = in.readHashMap(String.class.getClassLoader());
        headers = in.readHashMap(String.class.getClassLoader());
        successMsg = in.readString();
        errorMsg = in.readString();
        isQDP = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeMap(params);
        dest.writeMap(headers);
        dest.writeString(successMsg);
        dest.writeString(errorMsg);
        // The flag travels as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isQDP ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ApiActionModel> CREATOR = new Creator<ApiActionModel>() {
        @Override
        public ApiActionModel createFromParcel(Parcel in) {
            return new ApiActionModel(in);
        }

        @Override
        public ApiActionModel[] newArray(int size) {
            return new ApiActionModel[size];
        }
    };
}
