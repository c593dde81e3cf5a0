package com.lannovel.appsettings.feedback.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of the feedback pickers (a category or an issue): its title, and whether it is the
 * current choice. Passed to the picker dialog in its arguments.
 */
public class SelectionModel implements Parcelable {

    private String title;
    private boolean selected;

    public SelectionModel() {
    }

    protected SelectionModel(Parcel in) {
        title = in.readString();
        selected = in.readByte() != 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<SelectionModel> CREATOR = new Creator<SelectionModel>() {
        @Override
        public SelectionModel createFromParcel(Parcel in) {
            return new SelectionModel(in);
        }

        @Override
        public SelectionModel[] newArray(int size) {
            return new SelectionModel[size];
        }
    };
}
