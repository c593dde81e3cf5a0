/*
 * Child service entry with a name and an id, carried inside SubCatModel lists through Parcel. Its
 * only constructor reads a Parcel, so instances come from CREATOR or from code that builds a
 * Parcel.
 */
package com.lannovel.selravo.model.components;

import android.os.Parcel;
import android.os.Parcelable;

public class SubCatServiceModel implements Parcelable {
    private String catName;
    private long catId;

    /**
     * Must read the string before the long, matching writeToParcel; swapping them would misread
     * the bytes.
     */
    public SubCatServiceModel(Parcel in) {
      catName = in.readString();
      catId = in.readLong();
    }

    public long getCatId() {
        return catId;
    }

    public String getTitle() {
        return catName;
    }

    public static final Parcelable.Creator<SubCatServiceModel> CREATOR =
            new Parcelable.Creator<SubCatServiceModel>() {

                @Override
                public SubCatServiceModel createFromParcel(Parcel in) {
                    return new SubCatServiceModel(in);
                }

                @Override
                public SubCatServiceModel[] newArray(int size) {
                    return new SubCatServiceModel[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(catName);
        parcel.writeLong(catId);
    }
}
