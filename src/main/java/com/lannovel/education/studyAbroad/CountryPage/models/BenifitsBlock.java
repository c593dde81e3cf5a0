/*
 * Gson-mapped block holding a title and a list of strings that can also travel through an Android
 * Parcel; the Parcel constructor reads fields in the same order writeToParcel writes them.
 */
package com.lannovel.education.studyAbroad.CountryPage.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BenifitsBlock implements Parcelable
{

    @SerializedName("title")
    @Expose
    public String title;
    /**
     * Stays null when the JSON has no values key.
     */
    @SerializedName("values")
    @Expose
    public List<String> values = null;

    public BenifitsBlock() {
    }

    /**
     * Reads title, then values, matching writeToParcel; changing one order without the other
     * misreads the parcel.
     */
    public BenifitsBlock(Parcel in) {
        this.title = in.readString();
        this.values = in.createStringArrayList();
    }

    public static final Creator<BenifitsBlock> CREATOR = new Creator<BenifitsBlock>() {
        @Override
        public BenifitsBlock createFromParcel(Parcel in) {
            return new BenifitsBlock(in);
        }

        @Override
        public BenifitsBlock[] newArray(int size) {
            return new BenifitsBlock[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeStringList(this.values);
    }
}
