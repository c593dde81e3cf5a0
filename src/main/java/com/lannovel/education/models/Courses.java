/*
 * Groups course categories parsed by Gson: an ArtsCommerce object from the "Arts & Commerce" key
 * and a LanguageTraining object from the "Language Training" key. It passes both between Android
 * components as a Parcelable. Each is written as a nested Parcelable, so the Parcel constructor
 * must read them in the same order in which writeToParcel writes them.
 */
package com.lannovel.education.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Courses implements Parcelable
{

    /**
     * The JSON key holds spaces and an ampersand, so the annotation, not the field name, decides
     * the match.
     */
    @SerializedName("Arts & Commerce")
    @Expose
    private ArtsCommerce artsCommerce;

    @SerializedName("Language Training")
    @Expose
    private LanguageTraining languageTraining;

    /**
     * 
     * @return
     *     The artsCommerce
     */
    public ArtsCommerce getArtsCommerce() {
        return artsCommerce;
    }

    /**
     * 
     * @param artsCommerce
     *     The Arts & Commerce
     */
    public void setArtsCommerce(ArtsCommerce artsCommerce) {
        this.artsCommerce = artsCommerce;
    }

    /**
     * 
     * @return
     *     The languageTraining
     */
    public LanguageTraining getLanguageTraining() {
        return languageTraining;
    }

    /**
     * 
     * @param languageTraining
     *     The Language Training
     */
    public void setLanguageTraining(LanguageTraining languageTraining) {
        this.languageTraining = languageTraining;
    }

    public Courses() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, artsCommerce then languageTraining, is the order the Parcel constructor
        // reads. Swapping either side alone would feed each object the other's data.
        dest.writeParcelable(this.artsCommerce, flags);
        dest.writeParcelable(this.languageTraining, flags);
    }

    public Courses(Parcel in) {
        // Each nested object is rebuilt with its own class loader. A field that was null when
        // written comes back as null.
        this.artsCommerce = in.readParcelable(ArtsCommerce.class.getClassLoader());
        this.languageTraining = in.readParcelable(LanguageTraining.class.getClassLoader());
    }

    public static final Parcelable.Creator<Courses> CREATOR = new Parcelable.Creator<Courses>() {
        @Override
        public Courses createFromParcel(Parcel source) {
            return new Courses(source);
        }

        @Override
        public Courses[] newArray(int size) {
            return new Courses[size];
        }
    };
}
