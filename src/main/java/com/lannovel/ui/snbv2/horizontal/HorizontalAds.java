/*
 * Parcelable holder for a raw list of ads: writeToParcel writes the list as a typed list, and
 * reading is done by the HorizontalAdsCreator held in CREATOR.
 */
package com.lannovel.ui.snbv2.horizontal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import creators.HorizontalAdsCreator;

public class HorizontalAds implements Parcelable {

    public static final Parcelable.Creator<HorizontalAds> CREATOR = new HorizontalAdsCreator(22);


    public ArrayList ads;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(ads);
    }
}
