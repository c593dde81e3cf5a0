/*
 * Outermost Parcelable wrapper for the popular comparison reply: Gson fills its single field from
 * newCarComparisonResponse, and parceling delegates to that object, which in turn parcels the
 * comparison map and its metadata.
 */
package com.lannovel.cars.newcars.models.carsPopularComparison;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewCarsCompResponse implements Parcelable{

    public NewCarsCompResponse() {
    }

    public NewCarComparisonResponse getNewCarComparisonResponse() {
        return newCarComparisonResponse;
    }
    @SerializedName("newCarComparisonResponse")
    @Expose
    private NewCarComparisonResponse newCarComparisonResponse;
    

    public void setNewCarComparisonResponse(NewCarComparisonResponse newCarComparisonResponse) {
        this.newCarComparisonResponse = newCarComparisonResponse;
    }

    /**
     * Used by Android to rebuild instances from a Parcel; createFromParcel relies on the Parcel
     * constructor below.
     */
    public static final Parcelable.Creator<NewCarsCompResponse> CREATOR = new Parcelable.Creator<NewCarsCompResponse>() {
        public NewCarsCompResponse createFromParcel(Parcel in) {
            return new NewCarsCompResponse(in);
        }

        public NewCarsCompResponse[] newArray(int size) {
            return new NewCarsCompResponse[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(newCarComparisonResponse, flags);
    }

    public NewCarsCompResponse(Parcel in) {
        // Reads back the one nested Parcelable written in writeToParcel; a null field written
        // there returns as null.
        newCarComparisonResponse = (NewCarComparisonResponse) in.readParcelable(NewCarComparisonResponse.class.getClassLoader());
       
    }
}
