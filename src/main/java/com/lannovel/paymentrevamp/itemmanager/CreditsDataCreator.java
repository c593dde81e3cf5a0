package com.lannovel.paymentrevamp.itemmanager;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads CreditsData back in the order it is written: label, then count. */
public class CreditsDataCreator implements Parcelable.Creator<LannovelAdCreditsItemManager.CreditsData> {

    @Override
    public LannovelAdCreditsItemManager.CreditsData createFromParcel(Parcel source) {
        LannovelAdCreditsItemManager.CreditsData data = new LannovelAdCreditsItemManager.CreditsData();
        data.label = source.readString();
        data.count = source.readInt();
        return data;
    }

    @Override
    public LannovelAdCreditsItemManager.CreditsData[] newArray(int size) {
        return new LannovelAdCreditsItemManager.CreditsData[size];
    }
}
