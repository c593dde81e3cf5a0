/*
 * Records an attribute by id and name together with its chosen SelectedValues, plus nested
 * SelectedAttributes in details, and carries them through an Android Parcel. writeToParcel writes
 * the id, the name, the values and then the details, and the Parcel constructor reads them back in
 * that order, recursing into the details list so a whole nested tree travels together.
 */
package com.lannovel.android.selravo.ul.models.remote.listingresults;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SelectedAttributes implements Parcelable
{
    public int                  attributeId;
    public String               attributeName;
    public ArrayList<SelectedValues> values;
    public SelectedValues parentValue;
    public ArrayList<SelectedAttributes> details;


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(attributeId);
        out.writeString(attributeName);
        out.writeTypedList(values);
        out.writeTypedList(details);
    }

    public static final Creator<SelectedAttributes> CREATOR = new Creator<SelectedAttributes>()
    {
        @Override
        public SelectedAttributes createFromParcel(Parcel p)
        {
            return new SelectedAttributes(p);
        }

        @Override
        public SelectedAttributes[] newArray(int i)
        {
            return new SelectedAttributes[i];
        }
    };

    public SelectedAttributes()
    {
    }

    public SelectedAttributes(Parcel p)
    {
        attributeId = p.readInt();
        attributeName = p.readString();
        values = p.createTypedArrayList(SelectedValues.CREATOR);
        // The recursion ends at any level whose details list is empty or null.
        details = p.createTypedArrayList(SelectedAttributes.CREATOR);
    }

}
