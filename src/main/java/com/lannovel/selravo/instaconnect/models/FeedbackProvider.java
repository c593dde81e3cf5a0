/*
 * Describes a provider along with the feedback given for it, and can be passed between components
 * through a Parcel. writeToParcel and the Parcel constructor handle the same sixteen fields in the
 * same order, since a Parcel stores values by position rather than by name. Any new field has to
 * be added at the matching place in both, or every later field would be read from the wrong bytes.
 */
package com.lannovel.selravo.instaconnect.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service provider for which feedback is given.
 * The comments, rating, notes and isSelected fields are for providing feedback
 */
public class FeedbackProvider implements Parcelable {

    public long smeId;
    public String ownerName;
    public String companyName;
    public String estdYear;
    public String serviceClassification;
    public float listingQualityScore;
    public String phoneNumber;
    public int connectStatus;
    public long sharedDate;
    public boolean contactShared;
    public boolean callback;
    public long callbackDate;
    public float rating;
    public String comments;
    public String notes;
    public boolean isSelected;

    /**
     * Leaves every field at its Java default: numbers 0, booleans false and strings null.
     */
    public FeedbackProvider() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(smeId);
        parcel.writeString(ownerName);
        parcel.writeString(companyName);
        parcel.writeString(estdYear);
        parcel.writeString(serviceClassification);
        parcel.writeFloat(listingQualityScore);
        parcel.writeString(phoneNumber);
        parcel.writeInt(connectStatus);
        parcel.writeLong(sharedDate);
        // Each boolean is stored as one byte, 1 for true and 0 for false; the constructor turns
        // any nonzero byte back into true.
        parcel.writeByte(contactShared ? (byte) 1 : 0);
        parcel.writeByte(callback ? (byte) 1 : 0);
        parcel.writeLong(callbackDate);
        parcel.writeFloat(rating);
        parcel.writeString(comments);
        parcel.writeString(notes);
        parcel.writeByte(isSelected ? (byte) 1 : 0);
    }

    /**
     * Reads back in the same sequence: smeId first, then the strings and numbers, ending with
     * isSelected.
     */
    public FeedbackProvider(Parcel in) {
        smeId = in.readLong();
        ownerName = in.readString();
        companyName = in.readString();
        estdYear = in.readString();
        serviceClassification = in.readString();
        listingQualityScore = in.readFloat();
        phoneNumber = in.readString();
        connectStatus = in.readInt();
        sharedDate = in.readLong();
        contactShared = in.readByte() != 0;
        callback = in.readByte() != 0;
        callbackDate = in.readLong();
        rating = in.readFloat();
        comments = in.readString();
        notes = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild single providers and arrays from a Parcel.
     */
    public static final Creator<FeedbackProvider> CREATOR =
            new Creator<FeedbackProvider>() {
                public FeedbackProvider createFromParcel(Parcel source) {
                    return new FeedbackProvider(source);
                }

                public FeedbackProvider[] newArray(int size) {
                    return new FeedbackProvider[size];
                }
            };
}
