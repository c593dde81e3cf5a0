/*
 * Models one category node from a JSON response: its ids, name, description, task selection mode,
 * the tasks under it and its child categories, so nested instances form a category tree. Gson
 * fills the annotated fields, while the isSelected flag lives only in memory. The same tree is
 * parcelled recursively: tasks go through TaskDetails.CREATOR and children through readList with
 * this class's loader.
 */
package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.selravo.ServicesHelper;

import java.util.ArrayList;
import java.util.List;

public class SubCategories implements Parcelable {
    /**
     * Starts as an empty list, as does subCategories; when Gson builds instances through the
     * no-arg constructor, a JSON object lacking the key keeps that empty list instead of null.
     */
    @Expose
    @SerializedName("taskDetails")
    private List<TaskDetails> taskDetails = new ArrayList<>();
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("categoryName")
    private String categoryName;
    @Expose
    @SerializedName("parentId")
    private long parentId;
    @Expose
    @SerializedName("sequenceId")
    private long sequenceId;
    @Expose
    @SerializedName("taskSelection")
    private String taskSelection;
    @Expose
    @SerializedName("catDescription")
    private String catDescription;
    @Expose
    @SerializedName("subCategories")
    private List<SubCategories> subCategories = new ArrayList<>();
    /**
     * Not annotated and not written to the parcel, so an instance rebuilt from a parcel always
     * starts unselected.
     */
    private boolean isSelected;

    public SubCategories() {
        // Default non-args constructor
    }

    public List<TaskDetails> getTaskDetails()
    {
        return taskDetails;
    }

    public void setTaskDetails(List<TaskDetails> taskDetails)
    {
        this.taskDetails = taskDetails;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public long getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getParentId() {
        return parentId;
    }

    public long getSequenceId() {
        return sequenceId;
    }

    /**
     * Only an exact match with MULTIPLE's type string returns MULTIPLE; anything else returns
     * SINGLE, a missing one too.
     */
    public ServicesHelper.BooknowTaskSelection getTaskSelection() {
        if (taskSelection != null && taskSelection.equals(ServicesHelper.BooknowTaskSelection.MULTIPLE.getType())) {
            return ServicesHelper.BooknowTaskSelection.MULTIPLE;
        }
        return ServicesHelper.BooknowTaskSelection.SINGLE;
    }

    public String getCatDescription() {
        return catDescription;
    }

    public List<SubCategories> getSubCategories() {
        return subCategories;
    }

    /**
     * Order matters: the parcel constructor reads taskDetails, then id, name, parent, sequence,
     * selection string, description and finally children, exactly as written here.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(taskDetails);
        out.writeLong(id);
        out.writeString(categoryName);
        out.writeLong(parentId);
        out.writeLong(sequenceId);
        out.writeString(taskSelection);
        out.writeString(catDescription);
        out.writeList(subCategories);
    }

    public static final Creator<SubCategories> CREATOR = new Creator<SubCategories>() {
        public SubCategories createFromParcel(final Parcel in) {
            return new SubCategories(in);
        }

        public SubCategories[] newArray(final int size) {
            return new SubCategories[size];
        }
    };

    public SubCategories(final Parcel in) {
        taskDetails = in.createTypedArrayList(TaskDetails.CREATOR);
        id = in.readLong();
        categoryName = in.readString();
        parentId = in.readLong();
        sequenceId = in.readLong();
        taskSelection = in.readString();
        catDescription = in.readString();
        // A fresh list is created before readList fills it, so subCategories is non-null after
        // unparcelling even when no children were written.
        subCategories = new ArrayList<>();
        in.readList(subCategories, SubCategories.class.getClassLoader());
    }

    @Override
    public int describeContents() {
		return 0;
	}
}
