package com.lannovel.escrow.requestoffer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One mandatory reason of the delete-ad reasons. */
public class Mandatory implements Parcelable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("text")
    private String text;

    public Mandatory() {
    }

    public Mandatory(Parcel in) {
        this.id = in.readString();
        this.text = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
    }

    public static final Creator<Mandatory> CREATOR = new Creator<Mandatory>() {
        @Override
        public Mandatory createFromParcel(Parcel source) {
            return new Mandatory(source);
        }

        @Override
        public Mandatory[] newArray(int size) {
            return new Mandatory[size];
        }
    };
}
