package com.lannovel.cars.servicing.car;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads ServiceOptionsResponse.ServicingCarResponseResponse back: the car response, then the meta
 * data.
 */
public class ServicingCarResponseResponseCreator implements Parcelable.Creator<ServiceOptionsResponse.ServicingCarResponseResponse> {

    @Override
    public ServiceOptionsResponse.ServicingCarResponseResponse createFromParcel(Parcel in) {
        ServiceOptionsResponse.ServicingCarResponseResponse response = new ServiceOptionsResponse.ServicingCarResponseResponse();
        response.carResponse = in.readParcelable(ServiceOptionsResponse.ServicingCarResponse.class.getClassLoader());
        response.metaData = in.readParcelable(ServiceOptionsResponse.MetaData.class.getClassLoader());
        return response;
    }

    @Override
    public ServiceOptionsResponse.ServicingCarResponseResponse[] newArray(int size) {
        return new ServiceOptionsResponse.ServicingCarResponseResponse[size];
    }
}
