/*
 * Catalogue of bookable tasks as parsed by Gson: a success flag and a Data block holding tasks
 * grouped under subcategories, tasks listed directly, and a string deciding single or multiple
 * selection. The @Expose and @SerializedName annotations tie each field to its JSON key, while the
 * Parcelable side writes the same fields for passing between components. BookNowSession walks both
 * task lists to total the cost and count the selections, and CREATOR rebuilds both levels through
 * their Parcel constructors.
 */
package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.selravo.ServicesHelper;

import java.util.ArrayList;

public class CategoriesAndTask implements Parcelable {
    @Expose
    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Replaces the whole Data block; the totals in BookNowSession read whatever is set here on
     * their next call.
     */
    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Success as a byte, then data; the Parcel constructor reads in the same order.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.data, flags);
    }

    public CategoriesAndTask() {
    }

    public CategoriesAndTask(Parcel in) {
        this.success = in.readByte() != 0;
        // The Data class loader lets readParcelable locate Data.CREATOR.
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Creator<CategoriesAndTask> CREATOR = new Creator<CategoriesAndTask>() {
        @Override
        public CategoriesAndTask createFromParcel(Parcel source) {
            return new CategoriesAndTask(source);
        }

        @Override
        public CategoriesAndTask[] newArray(int size) {
            return new CategoriesAndTask[size];
        }
    };

    public static class Data implements Parcelable {
        @Expose
        @SerializedName("subCategories")
        private ArrayList<SubCategories> subCategories = new ArrayList<>();
        @Expose
        @SerializedName("taskDetails")
        private ArrayList<TaskDetails> taskDetails = new ArrayList<>();

        @Expose
        @SerializedName("taskSelection")
        private String taskSelection;

        public ArrayList<SubCategories> getSubCategories() {
            return subCategories;
        }

        public ArrayList<TaskDetails> getTaskDetails() {
            return taskDetails;
        }

        /**
         * Any value other than MULTIPLE's type string, including null, maps to SINGLE; e.g. a null
         * taskSelection gives SINGLE.
         */
        public ServicesHelper.BooknowTaskSelection getTaskSelection() {
            return taskSelection != null && taskSelection.equals(ServicesHelper.BooknowTaskSelection.MULTIPLE.getType()) ? ServicesHelper.BooknowTaskSelection.MULTIPLE : ServicesHelper.BooknowTaskSelection.SINGLE;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList stores each element with its class; the Parcel constructor reads the three
            // values back in the same order.
            dest.writeList(this.subCategories);
            dest.writeList(this.taskDetails);
            dest.writeString(this.taskSelection);
        }

        public Data() {
        }

        public Data(Parcel in) {
            // A new list is allocated before each read, so a null list written by writeList comes
            // back as an empty list, not null.
            this.subCategories = new ArrayList<SubCategories>();
            in.readList(this.subCategories, SubCategories.class.getClassLoader());
            this.taskDetails = new ArrayList<TaskDetails>();
            in.readList(this.taskDetails, TaskDetails.class.getClassLoader());
            this.taskSelection = in.readString();
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

}
