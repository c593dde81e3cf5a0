/*
 * Holds a chosen value as an integer id and a name, and passes through an Android Parcel by
 * writing the id and then the name, then reading them back in that order.
 */
package com.lannovel.android.selravo.ul.models.remote.listingresults;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedValues implements Parcelable
{
    public int    valueId;
    public String valueName;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(valueId);
        out.writeString(valueName);
    }

    public static final Creator<SelectedValues> CREATOR = new Creator<SelectedValues>()
    {
        @Override
        public SelectedValues createFromParcel(Parcel p)
        {
            return new SelectedValues(p);
        }

        @Override
        public SelectedValues[] newArray(int i)
        {
            return new SelectedValues[i];
        }
    };

    public SelectedValues()
    {
    }

    /**
     * Read order must match writeToParcel: the int first, then the string.
     */
    public SelectedValues(Parcel p)
    {
        valueId = p.readInt();
        valueName = p.readString();
    }

}
