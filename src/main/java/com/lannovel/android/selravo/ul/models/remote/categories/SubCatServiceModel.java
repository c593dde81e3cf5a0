/*
 * One child entry of a category, carrying a name, an id and a selection flag, with Parcel support
 * that writes the name and then the id and reads them back in that order.
 */
package com.lannovel.android.selravo.ul.models.remote.categories;

import android.os.Parcel;
import android.os.Parcelable;

public class SubCatServiceModel implements Parcelable
{
    public static final Creator<SubCatServiceModel> CREATOR = new Creator<SubCatServiceModel>()
    {
        @Override
        public SubCatServiceModel createFromParcel(Parcel source)
        {
            return new SubCatServiceModel(source);
        }

        @Override
        public SubCatServiceModel[] newArray(int size)
        {
            return new SubCatServiceModel[size];
        }
    };
    private String catName;
    private long   catId;
    /**
     * Selection state changed through setSelected and read through isSelected; as a boolean field
     * it starts out false.
     */
    private boolean isSelected;

    /**
     * Sole constructor, so instances come only from a Parcel via CREATOR; reads must follow the
     * string-then-long order of writeToParcel.
     */
    public SubCatServiceModel(Parcel p)
    {
        catName = p.readString();
        catId = p.readLong();
    }

    public long getCatId()
    {
        return catId;
    }

    public String getTitle()
    {
        return catName;
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    public void setSelected(boolean selected)
    {
        isSelected = selected;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int i)
    {
        p.writeString(catName);
        p.writeLong(catId);
    }
}
