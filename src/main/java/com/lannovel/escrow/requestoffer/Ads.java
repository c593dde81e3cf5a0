package com.lannovel.escrow.requestoffer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The ads of a request-offer results page. */
public class Ads implements Parcelable {
    @Expose
    @SerializedName("ad")
    private List<Ad> ad = new ArrayList<Ad>();

    public Ads() {
    }

    public Ads(Parcel in) {
        this.ad = in.createTypedArrayList(Ad.CREATOR);
    }

    public final List<Ad> getAd() {
        return ad;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(ad);
    }

    public static final Creator<Ads> CREATOR = new Creator<Ads>() {
        @Override
        public Ads createFromParcel(Parcel source) {
            return new Ads(source);
        }

        @Override
        public Ads[] newArray(int size) {
            return new Ads[size];
        }
    };
}
