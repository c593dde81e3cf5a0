/*
 * Holds a category with a name, a numeric id and a list of child SubCatServiceModel entries, and
 * lets it pass through an Android Parcel. writeToParcel writes the name, then the id, then the
 * typed child list, and the Parcel constructor reads them back in that same order, so both sides
 * must change together.
 */
package com.lannovel.android.selravo.ul.models.remote.categories;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SubCatModel implements Parcelable
{
    /**
     * Factory the framework calls to rebuild instances and arrays from a Parcel; each child entry
     * is rebuilt in turn through SubCatServiceModel.CREATOR.
     */
    public static final Creator<SubCatModel> CREATOR = new Creator<SubCatModel>()
    {
        @Override
        public SubCatModel createFromParcel(Parcel source)
        {
            return new SubCatModel(source);
        }

        @Override
        public SubCatModel[] newArray(int size)
        {
            return new SubCatModel[size];
        }
    };
    private String                        catName;
    private long                                                  catId;
    private ArrayList<SubCatServiceModel> childCatDetails;

    public SubCatModel()
    {
    }

    public SubCatModel(Parcel p)
    {
        catName = p.readString();
        catId = p.readLong();
        // createTypedArrayList returns null when a null list was written, so getServices can
        // return null after a round trip.
        childCatDetails = p.createTypedArrayList(SubCatServiceModel.CREATOR);
    }

    public long getCatId()
    {
        return catId;
    }

    public ArrayList<SubCatServiceModel> getServices()
    {
        return childCatDetails;
    }

    public String getTitle()
    {
        return catName;
    }

    public void setCatId(long catId)
    {
        this.catId = catId;
    }

    public void setServices(ArrayList<SubCatServiceModel> childCatDetails)
    {
        this.childCatDetails = childCatDetails;
    }

    public void setTitle(String catName)
    {
        this.catName = catName;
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
        p.writeTypedList(childCatDetails);
    }

}
