/*
 * Holds two lists parsed by Gson, call centre training and language learning courses, read from
 * JSON keys that contain spaces. It carries them as a Parcelable in which the two typed lists are
 * written and read in a fixed order. A change to either list's position on one side must be made
 * on the other side too.
 */
package com.lannovel.education.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LanguageTraining implements Parcelable
{

    /**
     * The list starts empty, so the getter returns a list unless Gson or the setter stores null.
     */
    @SerializedName("Call Centre Training")
    @Expose
    private List<CallCentreTraining> callCentreTraining = new ArrayList<CallCentreTraining>();

    @SerializedName("Language Learning")
    @Expose
    private List<LanguageLearning> languageLearning = new ArrayList<LanguageLearning>();

    /**
     * 
     * @return
     *     The callCentreTraining
     */
    public List<CallCentreTraining> getCallCentreTraining() {
        return callCentreTraining;
    }

    /**
     * 
     * @param callCentreTraining
     *     The Call Centre Training
     */
    public void setCallCentreTraining(List<CallCentreTraining> callCentreTraining) {
        this.callCentreTraining = callCentreTraining;
    }

    /**
     * 
     * @return
     *     The languageLearning
     */
    public List<LanguageLearning> getLanguageLearning() {
        return languageLearning;
    }

    /**
     * 
     * @param languageLearning
     *     The Language Learning
     */
    public void setLanguageLearning(List<LanguageLearning> languageLearning) {
        this.languageLearning = languageLearning;
    }

    /**
     * No-arg constructor for Gson and plain creation; the Parcel constructor serves only CREATOR.
     */
    public LanguageTraining() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is callCentreTraining first, then languageLearning. The Parcel constructor
        // depends on it, because the Parcel holds no field names.
        dest.writeTypedList(callCentreTraining);
        dest.writeTypedList(languageLearning);
    }

    public LanguageTraining(Parcel in) {
        // Reads the lists in the order they were written, and each element type's CREATOR rebuilds
        // its entries. A list that was written as null comes back as null.
        this.callCentreTraining = in.createTypedArrayList(CallCentreTraining.CREATOR);
        this.languageLearning = in.createTypedArrayList(LanguageLearning.CREATOR);
    }

    public static final Parcelable.Creator<LanguageTraining> CREATOR = new Parcelable.Creator<LanguageTraining>() {
        @Override
        public LanguageTraining createFromParcel(Parcel source) {
            return new LanguageTraining(source);
        }

        @Override
        public LanguageTraining[] newArray(int size) {
            return new LanguageTraining[size];
        }
    };
}
