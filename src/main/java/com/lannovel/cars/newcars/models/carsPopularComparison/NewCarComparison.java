/*
 * Gson model for the popular comparison data that can also travel in an Android Parcel: the
 * popularComparison JSON object is kept as an insertion-ordered map of raw values, and parceling
 * moves that single map through Java serialization.
 */
package com.lannovel.cars.newcars.models.carsPopularComparison;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

public class NewCarComparison implements Parcelable{

    public NewCarComparison() {
    }

    public LinkedHashMap<String, Object> getPopularComparison() {
        return popularComparison;
    }
    public void setPopularComparison(LinkedHashMap<String, Object> popularComparison) {
        this.popularComparison = popularComparison;
    }

    @SerializedName("popularComparison")
    @Expose
    private LinkedHashMap<String, Object> popularComparison;


    public static final Parcelable.Creator<NewCarComparison> CREATOR = new Parcelable.Creator<NewCarComparison>() {
        public NewCarComparison createFromParcel(Parcel in) {
            return new NewCarComparison(in);
        }

        public NewCarComparison[] newArray(int size) {
            return new NewCarComparison[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The whole map goes through Java serialization, so every stored value must be
        // Serializable or writing fails at runtime.
        dest.writeSerializable(popularComparison);
    }

    public NewCarComparison(Parcel in) {
        // Unchecked cast back to the map type; a null map written above comes back as null.
        popularComparison = (LinkedHashMap<String, Object>) in.readSerializable();
    }
}
