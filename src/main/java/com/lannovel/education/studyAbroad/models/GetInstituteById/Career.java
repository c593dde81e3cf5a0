/*
 * Holds one agency ranking entry for an institute, filled by Gson from the exposed JSON fields and
 * passed between Android components as a Parcelable.
 */
package com.lannovel.education.studyAbroad.models.GetInstituteById;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Career implements Parcelable{

    /**
     * Reads the fields in the same order that writeToParcel writes them: agencyName first, then
     * ranking. Reordering either side would misalign the values.
     */
    public Career(Parcel in) {
        this.agencyName = in.readString();
        this.ranking = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Expose
    @SerializedName("agencyName")
    public String agencyName;
    @Expose
    @SerializedName("ranking")
    public Integer ranking;

    public Career()
    {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.agencyName);
        // writeValue pairs with readValue above, so a null ranking survives the round trip.
        dest.writeValue(this.ranking);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Career> CREATOR = new Parcelable.Creator<Career>() {
        @Override
        public Career createFromParcel(Parcel source) {
            return new Career(source);
        }

        @Override
        public Career[] newArray(int size) {
            return new Career[size];
        }
    };
}
