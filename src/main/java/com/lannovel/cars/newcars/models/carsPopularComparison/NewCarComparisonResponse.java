/*
 * Parcelable Gson model pairing MetaData with the popular comparison payload: the JSON keys
 * MetaData and newCarComparison fill the two fields, and parceling writes and reads them as nested
 * Parcelables.
 */
package com.lannovel.cars.newcars.models.carsPopularComparison;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewCarComparisonResponse implements Parcelable{

    public NewCarComparisonResponse() {
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    @SerializedName("MetaData")
    @Expose
    private MetaData metaData;

    public NewCarComparison getNewCarComparison() {
        return newCarComparison;
    }

    public void setNewCarComparison(NewCarComparison newCarComparison) {
        this.newCarComparison = newCarComparison;
    }

    @SerializedName("newCarComparison")
    @Expose
    private NewCarComparison newCarComparison;


    public static final Parcelable.Creator<NewCarComparisonResponse> CREATOR = new Parcelable.Creator<NewCarComparisonResponse>() {
        public NewCarComparisonResponse createFromParcel(Parcel in) {
            return new NewCarComparisonResponse(in);
        }

        public NewCarComparisonResponse[] newArray(int size) {
            return new NewCarComparisonResponse[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor, comparison first and metadata second,
        // because a Parcel is read back in sequence.
        dest.writeParcelable(newCarComparison, flags);
        dest.writeParcelable(metaData, flags);
    }

    public NewCarComparisonResponse(Parcel in) {
        // Each read passes the class loader of the expected type so the nested Parcelable can be
        // recreated; swapping these two lines would read the wrong object, and a null field
        // written earlier returns as null.
        newCarComparison = ((NewCarComparison) in.readParcelable(NewCarComparison.class.getClassLoader()));
        metaData = ((MetaData) in.readParcelable(MetaData.class.getClassLoader()));
    }
}
