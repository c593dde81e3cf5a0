/*
 * Subcategory with a name, an id and its child service entries, passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must keep the same order, string,
 * long, then typed list, or the reads shift and return wrong values.
 */
package com.lannovel.selravo.model.components;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SubCatModel implements Parcelable {
    private String catName;
    private long catId;
    private ArrayList<SubCatServiceModel> childCatDetails;

    /**
     * Reads in write order; createTypedArrayList returns null when a null list was written.
     */
    public SubCatModel(Parcel in) {
      catName = in.readString();
      catId = in.readLong();
      childCatDetails = in.createTypedArrayList(SubCatServiceModel.CREATOR);
    }

    public long getCatId() {
        return catId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show in this
     * object.
     */
    public ArrayList<SubCatServiceModel> getServices() {
          return childCatDetails;
    }

    public String getTitle() {
        return catName;
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    public void setServices(ArrayList<SubCatServiceModel> childCatDetails) {
        this.childCatDetails = childCatDetails;
    }

    public void setTitle(String catName) {
        this.catName = catName;
    }

    public SubCatModel() {
    }

    public static final Parcelable.Creator<SubCatModel> CREATOR =
            new Parcelable.Creator<SubCatModel>() {

                @Override
                public SubCatModel createFromParcel(Parcel in) {
                    return new SubCatModel(in);
                }

                @Override
                public SubCatModel[] newArray(int size) {
                    return new SubCatModel[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(catName);
        parcel.writeLong(catId);
        parcel.writeTypedList(childCatDetails);
    }
}
