/*
 * A service in search results, with its id, name and attribute list. It is Parcelable so it can be
 * passed between Android components. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.lannovel.selravo.instaconnect.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchServiceList implements Parcelable {

    public int serviceId;
    public String serviceName;
    public ArrayList<SearchAttributeModel> attList;

    public SearchServiceList() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the name before the id, and the Parcel constructor reads them in exactly this
        // order. A new field must be added at the same position in both.
        dest.writeString(this.serviceName);
        dest.writeInt(this.serviceId);
        dest.writeTypedList(this.attList);
    }

    public SearchServiceList(Parcel in) {
        this.serviceName = in.readString();
        this.serviceId = in.readInt();
        // Rebuilds the nested attributes with SearchAttributeModel's creator. A list written as
        // null comes back as null.
        this.attList = in.createTypedArrayList(SearchAttributeModel.CREATOR);
    }

    public static final Parcelable.Creator<SearchServiceList> CREATOR = new Parcelable.Creator<SearchServiceList>() {
        @Override
        public SearchServiceList createFromParcel(Parcel source) {
            return new SearchServiceList(source);
        }

        @Override
        public SearchServiceList[] newArray(int size) {
            return new SearchServiceList[size];
        }
    };
}
