package com.lannovel.cars.servicing.car;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads ServiceOptionsResponse.ServiceDetails back in the order writeToParcel wrote it: id, name,
 * cost, then selected as a byte.
 */
public class ServiceDetailsCreator implements Parcelable.Creator<ServiceOptionsResponse.ServiceDetails> {

    @Override
    public ServiceOptionsResponse.ServiceDetails createFromParcel(Parcel in) {
        ServiceOptionsResponse.ServiceDetails details = new ServiceOptionsResponse.ServiceDetails();
        details.id = in.readString();
        details.name = in.readString();
        details.cost = in.readFloat();
        details.selected = in.readByte() != 0;
        return details;
    }

    @Override
    public ServiceOptionsResponse.ServiceDetails[] newArray(int size) {
        return new ServiceOptionsResponse.ServiceDetails[size];
    }
}
