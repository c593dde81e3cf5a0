package com.lannovel.cars.servicing.car;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads ServiceOptionsResponse.ServicingCarResponse back: its list of ServiceDetails.
 */
public class ServicingCarResponseCreator implements Parcelable.Creator<ServiceOptionsResponse.ServicingCarResponse> {

    @Override
    public ServiceOptionsResponse.ServicingCarResponse createFromParcel(Parcel in) {
        ServiceOptionsResponse.ServicingCarResponse response = new ServiceOptionsResponse.ServicingCarResponse();
        response.services = in.createTypedArrayList(ServiceOptionsResponse.ServiceDetails.CREATOR);
        return response;
    }

    @Override
    public ServiceOptionsResponse.ServicingCarResponse[] newArray(int size) {
        return new ServiceOptionsResponse.ServicingCarResponse[size];
    }
}
