/*
 * Holds a display price as a double and display keywords, and carries both across Android Parcels,
 * keywords first and then price.
 */
package com.lannovel.old.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Metadata implements Parcelable
{
    /**
     * This field is public, so code can read or set the fractional value directly while the
     * accessors deal only in whole numbers.
     */
    public double dispprice;

    private String dispkeywords;

    public String getDispkeywords()
    {
        return dispkeywords;
    }

    /**
     * Casts the stored double to long, which drops any fraction toward zero, so 199.99 comes back
     * as 199.
     */
    public long getDispprice()
    {
        return (long) dispprice;
    }

    public void setDispkeywords(String dispkeywords)
    {
        this.dispkeywords = dispkeywords;
    }

    /**
     * Widens the long to double; values above 2^53 may lose precision.
     */
    public void setDispprice(long price)
    {
        this.dispprice = price;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(dispkeywords);
        dest.writeDouble(dispprice);
    }

    public static final Creator<Metadata> CREATOR = new Creator<Metadata>()
    {
        @Override
        public Metadata createFromParcel(Parcel source)
        {
            return new Metadata(source);
        }

        @Override
        public Metadata[] newArray(int size)
        {
            return new Metadata[size];
        }
    };

    public Metadata()
    {
    }

    public Metadata(Parcel parcel)
    {
        dispkeywords = parcel.readString();
        dispprice = parcel.readDouble();
    }
}
