/*
 * A parcelable model of a single named service with a numeric id, used as the element type of
 * SubCatModel.subItems.
 */
package com.lannovel.android.selravo.ul.ui.components.contract;

import android.os.Parcel;
import android.os.Parcelable;

public class SubCatServiceModel implements Parcelable
{
    public String              name;
    public long                id;

    @Override
    public int describeContents() { return 0; }

    /**
     * Writes name, then id; SubCatModel's writeTypedList calls this for each sub-item, so these
     * two fields appear for every element in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(name);
        dest.writeLong(id);
    }

    public static final Parcelable.Creator<SubCatServiceModel> CREATOR = new Parcelable.Creator<SubCatServiceModel>() {
        public SubCatServiceModel createFromParcel(Parcel in) {
            return new SubCatServiceModel();
        }

        public SubCatServiceModel[] newArray(int size) {
            return new SubCatServiceModel[size];
        }
    };
}
