/*
 * Holds the list of Art entries that Gson reads from the "Arts" JSON key, and carries it between
 * Android components as a Parcelable. The Parcel layout is a single typed list, so writeToParcel
 * and the Parcel constructor must stay in step.
 */
package com.lannovel.education.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ArtsCommerce implements Parcelable
{

    /**
     * Starts as an empty list, so getArts returns a list unless Gson or setArts stores null.
     */
    @SerializedName("Arts")
    @Expose
    private List<Art> arts = new ArrayList<Art>();

    /**
     * 
     * @return
     *     The arts
     */
    public List<Art> getArts() {
        return arts;
    }

    /**
     * 
     * @param arts
     *     The arts
     */
    public void setArts(List<Art> arts) {
        this.arts = arts;
    }

    public ArtsCommerce() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is recorded as such by writeTypedList, and createTypedArrayList then reads
        // it back as null.
        dest.writeTypedList(arts);
    }

    public ArtsCommerce(Parcel in) {
        // Art.CREATOR rebuilds each element, and the element type must match what writeTypedList
        // wrote.
        this.arts = in.createTypedArrayList(Art.CREATOR);
    }

    public static final Parcelable.Creator<ArtsCommerce> CREATOR = new Parcelable.Creator<ArtsCommerce>() {
        @Override
        public ArtsCommerce createFromParcel(Parcel source) {
            return new ArtsCommerce(source);
        }

        @Override
        public ArtsCommerce[] newArray(int size) {
            return new ArtsCommerce[size];
        }
    };

}
