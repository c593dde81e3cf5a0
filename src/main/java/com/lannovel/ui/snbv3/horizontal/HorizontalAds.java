/*
 * Wraps a list of ads as a Parcelable. writeToParcel writes only that list, as a typed list, and
 * describeContents reports no special contents.
 */
package com.lannovel.ui.snbv3.horizontal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.SharedParcelableCreator;

import java.util.ArrayList;

public class HorizontalAds implements Parcelable
{
    public static final Creator<HorizontalAds> CREATOR = new SharedParcelableCreator(1);
    public ArrayList ads;

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeTypedList(this.ads);
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }
}
