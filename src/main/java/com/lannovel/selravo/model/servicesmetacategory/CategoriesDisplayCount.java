/*
 * Three display counts (book now, evaluate and choose, babel), read from JSON through Gson
 * annotations and passed between components as a Parcelable. The Parcel constructor reads the
 * three ints in the order that writeToParcel writes them. Only getters exist, so the counts stay
 * at 0 unless Gson or a parcel supplies them.
 */
package com.lannovel.selravo.model.servicesmetacategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoriesDisplayCount implements Parcelable {


    public static final Parcelable.Creator<CategoriesDisplayCount> CREATOR = new Parcelable.Creator<CategoriesDisplayCount>() {
        @Override
        public CategoriesDisplayCount createFromParcel(Parcel source) {
            return new CategoriesDisplayCount(source);
        }

        @Override
        public CategoriesDisplayCount[] newArray(int size) {
            return new CategoriesDisplayCount[size];
        }
    };
    /**
     * SerializedName binds each field to its JSON key. Expose only matters when the Gson instance
     * is built to exclude fields that lack it; under that setting, removing it would drop the
     * field.
     */
    @Expose
    @SerializedName("bookNowCount")
    private int bookNowCount;
    @Expose
    @SerializedName("evaluateAndChooseCount")
    private int evaluateAndChooseCount;

    @Expose
    @SerializedName("babelCount")
    private int babelCount;


    public CategoriesDisplayCount() {
    }

    /**
     * The three reads follow writeToParcel's order: bookNowCount, evaluateAndChooseCount,
     * babelCount.
     */
    public CategoriesDisplayCount(Parcel in) {
        this.bookNowCount = in.readInt();
        this.evaluateAndChooseCount = in.readInt();
        this.babelCount = in.readInt();
    }


    public int getBabelCount() {
        return babelCount;
    }

    public int getBookNowCount() {
        return bookNowCount;
    }

    public int getEvaluateAndChooseCount() {
        return evaluateAndChooseCount;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bookNowCount);
        dest.writeInt(this.evaluateAndChooseCount);
        dest.writeInt(this.babelCount);
    }
}
