/*
 * A parcelable model of a category with a name, an id and a list of SubCatServiceModel entries.
 */
package com.lannovel.android.selravo.ul.ui.components.contract;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SubCatModel implements Parcelable
{
    public String              name;
    public long                id;
    public ArrayList<SubCatServiceModel> subItems;

    @Override
    public int describeContents() { return 0; }

    /**
     * Writes name, then id, then subItems, in that order; writeTypedList calls
     * SubCatServiceModel.writeToParcel for each entry, so each element's layout follows that
     * class.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(name);
        dest.writeLong(id);
        dest.writeTypedList(subItems);
    }

    public static final Parcelable.Creator<SubCatModel> CREATOR = new Parcelable.Creator<SubCatModel>() {
        public SubCatModel createFromParcel(Parcel in) {
            return new SubCatModel();
        }

        public SubCatModel[] newArray(int size) {
            return new SubCatModel[size];
        }
    };
}
