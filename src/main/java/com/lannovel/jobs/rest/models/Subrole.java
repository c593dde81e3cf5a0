/*
 * Parcelable id and value pair with an optional recruiterValue, built through the constructors or
 * rebuilt from a Parcel via CREATOR.
 */
package com.lannovel.jobs.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Subrole implements Parcelable {

    public int id;
    public String value;
    public String recruiterValue;



    public Subrole() {
    }

    /**
     * Leaves recruiterValue null. It is still written to the parcel and read back as null.
     */
    public Subrole(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public Subrole(int id, String value, String recruiterValue) {
        this.id = id;
        this.value = value;
        this.recruiterValue = recruiterValue;
    }

    public Subrole(Parcel in) {
        id = in.readInt();
        value = in.readString();
        recruiterValue = in.readString();
    }
    @Override
    public String toString(){
        // Renders value "Sales" with id 4 as "Sales 4 | ", and a null value as "null 4 | ".
        return String.valueOf(value + " " + id + " | ");
    }

    public static final Creator<Subrole> CREATOR = new Creator<Subrole>() {
        @Override
        public Subrole createFromParcel(Parcel in) {
            return new Subrole(in);
        }

        @Override
        public Subrole[] newArray(int size) {
            return new Subrole[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, value and recruiterValue in the order the Parcel constructor reads them, so the
     * two must change together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(value);
        parcel.writeString(recruiterValue);
    }
}
