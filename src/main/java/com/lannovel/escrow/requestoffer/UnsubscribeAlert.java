package com.lannovel.escrow.requestoffer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The optional "unsubscribe alert" choice of the delete-ad reasons. */
public class UnsubscribeAlert implements Parcelable {
    @Expose
    @SerializedName("text")
    private String text;

    public UnsubscribeAlert() {
    }

    public UnsubscribeAlert(Parcel in) {
        this.text = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }

    public static final Creator<UnsubscribeAlert> CREATOR = new Creator<UnsubscribeAlert>() {
        @Override
        public UnsubscribeAlert createFromParcel(Parcel source) {
            return new UnsubscribeAlert(source);
        }

        @Override
        public UnsubscribeAlert[] newArray(int size) {
            return new UnsubscribeAlert[size];
        }
    };
}
