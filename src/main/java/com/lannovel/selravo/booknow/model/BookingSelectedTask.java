/*
 * Parcelable holder for the selected part of a booking: a list of BookingSelectedSubCat entries
 * and a list of BookingSelectedTaskDetails, the latter stored in a field named taskDetails but
 * reached through getTaskList and setTaskList. Both lists are written with writeTypedList and
 * rebuilt with createTypedArrayList using each element type's CREATOR, subcategories first. A null
 * list is written as a null marker and comes back as null. The only constructor takes a Parcel.
 */
package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BookingSelectedTask implements Parcelable {
    private ArrayList<BookingSelectedSubCat> subCategories;
    private ArrayList<BookingSelectedTaskDetails> taskDetails;

    public ArrayList<BookingSelectedSubCat> getSubCategories() {
        return subCategories;
    }

    public ArrayList<BookingSelectedTaskDetails> getTaskList() {
        return taskDetails;
    }

    public void setSubCategories(ArrayList<BookingSelectedSubCat> subCategories) {
        this.subCategories = subCategories;
    }

    public void setTaskList(ArrayList<BookingSelectedTaskDetails> taskList) {
        this.taskDetails = taskList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.subCategories);
        dest.writeTypedList(this.taskDetails);
    }

    public BookingSelectedTask(Parcel in) {
        this.subCategories = in.createTypedArrayList(BookingSelectedSubCat.CREATOR);
        this.taskDetails = in.createTypedArrayList(BookingSelectedTaskDetails.CREATOR);
    }

    public static final Creator<BookingSelectedTask> CREATOR = new Creator<BookingSelectedTask>() {
        @Override
        public BookingSelectedTask createFromParcel(Parcel source) {
            return new BookingSelectedTask(source);
        }

        @Override
        public BookingSelectedTask[] newArray(int size) {
            return new BookingSelectedTask[size];
        }
    };
}
