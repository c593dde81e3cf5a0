/*
 * Holds a list of AttList attribute entries and a pack type string, and is built only from an
 * Android Parcel. writeToParcel writes the typed list first and the string second, and the Parcel
 * constructor reads them in that order, rebuilding each element through AttList.CREATOR.
 */
package com.lannovel.android.selravo.ul.models.remote.listingresults;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ServiceTypeData implements Parcelable {
    public static final Creator<ServiceTypeData> CREATOR = new Creator<ServiceTypeData>() {
        @Override
        public ServiceTypeData createFromParcel(Parcel source) {
            return new ServiceTypeData(source);
        }

        @Override
        public ServiceTypeData[] newArray(int size) {
            return new ServiceTypeData[size];
        }
    };
    private List<AttList> attrList = null;
    private String smePackType;

    public ServiceTypeData(Parcel p) {
        attrList = p.createTypedArrayList(AttList.CREATOR);
        // Read after the list because writeToParcel writes it after the list.
        smePackType=p.readString();
    }

    public List<AttList> getAttrList() {
        return attrList;
    }

    public String getSmePackType() {
        return smePackType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p,int flags){
        p.writeTypedList(attrList);
        p.writeString(smePackType);
    }



}
