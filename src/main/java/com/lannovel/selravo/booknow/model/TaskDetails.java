/*
 * Holds one bookable task as delivered in JSON: ids, name, short and long descriptions, duration,
 * quantity type, its rate card details and a list of rate cards. Gson fills the annotated fields;
 * selectedCount is a separate non-negative counter with no JSON mapping. The whole object, counter
 * included, is parcelled, with the rate card details and each rate card rebuilt through their own
 * creators.
 */
package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaskDetails implements Parcelable {
    @Expose
    @SerializedName("rateCardList")
    private ArrayList<ViewRateCard> rateCardList;
    @Expose
    @SerializedName("rateCardDetails")
    private RateCardDetails rateCardDetails;
    @Expose
    @SerializedName("quantityTypeName")
    private String quantityTypeName;
    @Expose
    @SerializedName("quantityTypeId")
    private long quantityTypeId;
    @Expose
    @SerializedName("taskDuration")
    private long taskDuration;
    @Expose
    @SerializedName("longDescriptionList")
    private ArrayList<String> longDescriptionList;
    @Expose
    @SerializedName("longDescription")
    private String longDescription;
    @Expose
    @SerializedName("shortDescription")
    private String shortDescription;
    @Expose
    @SerializedName("taskName")
    private String taskName;
    @Expose
    @SerializedName("categoryId")
    private long categoryId;
    @Expose
    @SerializedName("id")
    private long id;
    /**
     * Defaults to zero and, through setSelectedCount, never goes below zero.
     */
    private int selectedCount = 0;

    public TaskDetails() {
        // Default non-args constructor
    }

    public long getCategoryId()
    {
        return categoryId;
    }

    public long getId()
    {
        return id;
    }

    public String getTaskName()
    {
        return taskName;
    }

    public String getShortDescription()
    {
        return shortDescription;
    }

    public String getLongDescription()
    {
        return longDescription;
    }

    public ArrayList<String> getLongDescriptionList()
    {
        return longDescriptionList;
    }

    public long getTaskDuration()
    {
        return taskDuration;
    }

    public long getQuantityTypeId()
    {
        return quantityTypeId;
    }

    public String getQuantityTypeName()
    {
        return quantityTypeName;
    }

    public RateCardDetails getRateCardDetails()
    {
        return rateCardDetails;
    }

    public ArrayList<ViewRateCard> getRateCardList()
    {
        return rateCardList;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Negative values are ignored rather than clamped: with a count of 2, setSelectedCount(-1)
     * leaves it at 2, while setSelectedCount(0) resets it.
     */
    public void setSelectedCount(final int c) {
        if (c < 0) {
            return;
        }
        selectedCount = c;
    }

    /**
     * The write order differs from the field declaration order, starting with id and categoryId
     * and ending with selectedCount; the parcel constructor follows this order, so both must
     * change together.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeLong(categoryId);
        out.writeString(taskName);
        out.writeString(shortDescription);
        out.writeString(longDescription);
        out.writeStringList(longDescriptionList);
        out.writeLong(taskDuration);
        out.writeLong(quantityTypeId);
        out.writeString(quantityTypeName);
        // writeParcelable records the class name with the object, which is why the constructor
        // reads it back with RateCardDetails' class loader; a null rateCardDetails comes back as
        // null.
        out.writeParcelable(rateCardDetails, flags);
        out.writeTypedList(rateCardList);
        out.writeInt(selectedCount);
    }

    public static final Creator<TaskDetails> CREATOR = new Creator<TaskDetails>() {
        public TaskDetails createFromParcel(final Parcel in) {
            return new TaskDetails(in);
        }

        public TaskDetails[] newArray(final int size) {
            return new TaskDetails[size];
        }
    };

    public TaskDetails(final Parcel in) {
        id = in.readLong();
        categoryId = in.readLong();
        taskName = in.readString();
        shortDescription = in.readString();
        longDescription = in.readString();
        // createStringArrayList returns null when a null list was written, so longDescriptionList
        // may stay null after unparcelling.
        longDescriptionList = in.createStringArrayList();
        taskDuration = in.readLong();
        quantityTypeId = in.readLong();
        quantityTypeName = in.readString();
        rateCardDetails = in.readParcelable(RateCardDetails.class.getClassLoader());
        rateCardList = in.createTypedArrayList(ViewRateCard.CREATOR);
        selectedCount = in.readInt();
    }

    @Override
    public int describeContents() {
		return 0;
	}
}
