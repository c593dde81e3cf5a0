package com.lannovel.education.studyAbroad.models.GetInstituteById;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One fact of a study abroad page: a title and its value, given as a single value and/or a list
 * of values. Facts aligned "right" show as one title/value row, the others as a titled block.
 */
public class QUICKFACT implements Parcelable {

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("value")
    @Expose
    public String value;

    @SerializedName("listValue")
    @Expose
    public List<String> listValue;

    @SerializedName("alignment")
    @Expose
    public String alignment;

    public QUICKFACT() {
    }

    public QUICKFACT(Parcel in) {
        title = in.readString();
        value = in.readString();
        listValue = in.createStringArrayList();
        alignment = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
        dest.writeStringList(listValue);
        dest.writeString(alignment);
    }

    public static final Parcelable.Creator<QUICKFACT> CREATOR = new Parcelable.Creator<QUICKFACT>() {
        @Override
        public QUICKFACT createFromParcel(Parcel source) {
            return new QUICKFACT(source);
        }

        @Override
        public QUICKFACT[] newArray(int size) {
            return new QUICKFACT[size];
        }
    };
}
