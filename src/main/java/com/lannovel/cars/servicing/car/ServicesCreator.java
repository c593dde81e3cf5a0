package com.lannovel.cars.servicing.car;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Reads ServiceOptionsResponse.services back: the entry count, then each category name and its
 * list of ServiceDetails.
 */
public class ServicesCreator implements Parcelable.Creator<ServiceOptionsResponse.services> {

    @Override
    public ServiceOptionsResponse.services createFromParcel(Parcel in) {
        ServiceOptionsResponse.services services = new ServiceOptionsResponse.services();
        services.servicesMap = new HashMap();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String name = in.readString();
            services.servicesMap.put(name, in.createTypedArrayList(ServiceOptionsResponse.ServiceDetails.CREATOR));
        }
        return services;
    }

    @Override
    public ServiceOptionsResponse.services[] newArray(int size) {
        return new ServiceOptionsResponse.services[size];
    }
}
