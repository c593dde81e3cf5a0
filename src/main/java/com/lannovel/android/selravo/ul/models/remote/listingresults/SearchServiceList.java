/*
 * Names a service with an integer id and its list of SearchAttributeModel entries, and carries
 * them through an Android Parcel as the name, then the id, then the typed attribute list, which
 * are read back in the same order.
 */
package com.lannovel.android.selravo.ul.models.remote.listingresults;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchServiceList implements Parcelable
{
    public String                        serviceName;
    public int                           serviceId;
    public ArrayList<SearchAttributeModel> attList;

    public SearchServiceList() {}

    public static final Creator<SearchServiceList> CREATOR = new Creator<SearchServiceList>() {
        @Override
        public SearchServiceList createFromParcel(Parcel p) {
            return new SearchServiceList(p);
        }

        @Override
        public SearchServiceList[] newArray(int i) {
            return new SearchServiceList[i];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(serviceName);
        out.writeInt(serviceId);
        out.writeTypedList(attList);
    }

    public SearchServiceList(Parcel p)
    {
        serviceName = p.readString();
        serviceId = p.readInt();
        // Each attribute is rebuilt through SearchAttributeModel.CREATOR, which in turn rebuilds
        // its value lists; a null list that was written reads back as null.
        attList = p.createTypedArrayList(SearchAttributeModel.CREATOR);
    }
}
