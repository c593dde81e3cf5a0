/*
 * Holds one alumni entry: a name, achievements and an image URL. Gson reads it from JSON, and it
 * is carried between Android components as a Parcelable.
 */
package com.lannovel.education.studyAbroad.models.GetInstituteById;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotableAlumini implements Parcelable{

    /**
     * Reads the three strings in the same order that writeToParcel writes them. Any new field must
     * be added at the same position on both sides.
     */
    public NotableAlumini(Parcel in) {
        this.aluminiName = in.readString();
        this.achievements = in.readString();
        this.imageUrl = in.readString();
    }

    @Expose
    @SerializedName("aluminiName")
    public String aluminiName;
    @Expose
    @SerializedName("achievements")
    public String achievements;
    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;

    public NotableAlumini()
    {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.aluminiName);
        dest.writeString(this.achievements);
        dest.writeString(this.imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and each one is built through the
     * Parcel constructor above.
     */
    public static final Parcelable.Creator<NotableAlumini> CREATOR = new Parcelable.Creator<NotableAlumini>() {
        @Override
        public NotableAlumini createFromParcel(Parcel source) {
            return new NotableAlumini(source);
        }

        @Override
        public NotableAlumini[] newArray(int size) {
            return new NotableAlumini[size];
        }
    };
}
