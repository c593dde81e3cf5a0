/*
 * Carries two display strings and lets Android pass them through a Parcel; writeToParcel and the
 * Parcel constructor must keep the same field order, dispkeywords then dispprice.
 */
package com.lannovel.models.ad;

import android.os.Parcel;
import android.os.Parcelable;

public class Metadata implements Parcelable {

    public String dispkeywords;
    public String dispprice;

    public Metadata () {

    }

    public String getDispkeywords() {
        return dispkeywords;
    }

    public String getDispprice() {
        return dispprice;
    }

    /**
     * CREATOR lets Parcel rebuild instances through the Parcel constructor below.
     */
    public static final Creator<Metadata> CREATOR
            = new Creator<Metadata>() {
        public Metadata createFromParcel(Parcel in) {
            return new Metadata(in);
        }

        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dispkeywords);
        dest.writeString(dispprice);
    }

    /**
     * Reads back in the order writeToParcel wrote; swapping the two reads would swap the values.
     */
    public Metadata(Parcel in) {
        dispkeywords = in.readString();
        dispprice = in.readString();
    }
}
