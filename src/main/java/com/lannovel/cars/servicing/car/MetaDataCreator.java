package com.lannovel.cars.servicing.car;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads ServiceOptionsResponse.MetaData back: its value.
 */
public class MetaDataCreator implements Parcelable.Creator<ServiceOptionsResponse.MetaData> {

    @Override
    public ServiceOptionsResponse.MetaData createFromParcel(Parcel in) {
        ServiceOptionsResponse.MetaData metaData = new ServiceOptionsResponse.MetaData();
        metaData.value = in.readString();
        return metaData;
    }

    @Override
    public ServiceOptionsResponse.MetaData[] newArray(int size) {
        return new ServiceOptionsResponse.MetaData[size];
    }
}
