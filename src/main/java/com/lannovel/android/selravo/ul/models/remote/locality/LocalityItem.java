/*
 * Represents a selectable locality in the filter UI as a leaf SelectionItem. Its title is the
 * location text, its selection state is isChecked, and it has no child attributes. It is parcelled
 * as location, id and checked flag, in that fixed order, by writeToParcel and the Parcel
 * constructor.
 */
package com.lannovel.android.selravo.ul.models.remote.locality;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import java.util.List;

public class LocalityItem implements Parcelable, SelectionItem {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.location);
        dest.writeInt(this.id);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    public LocalityItem(Parcel in) {
        this.location = in.readString();
        this.id = in.readInt();
        this.isChecked = in.readByte() != 0;
    }

    public static final Creator<LocalityItem> CREATOR = new Creator<LocalityItem>() {
        @Override
        public LocalityItem createFromParcel(Parcel source) {
            return new LocalityItem(source);
        }

        @Override
        public LocalityItem[] newArray(int size) {
            return new LocalityItem[size];
        }
    };

    public String location;

    public int id;

    public boolean isChecked;

    @Override
    public String getTitle() {
        return location;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Always returns null rather than an empty list, so callers walking children must check for
     * null.
     */
    @Override
    public List<? extends LeftPaneItem> getChildAttributeList() {
        return null;
    }

    @Override
    public void setSelected(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public boolean isSelected() {
        return isChecked;
    }

    /**
     * Equality rests on the location text alone. Items "North" with id 3 and "North" with id 9 are
     * equal because ids are ignored. An item whose location is null equals nothing, not even
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LocalityItem)) {
            return false;
        }
        LocalityItem item = (LocalityItem) obj;
        return location!=null && location.equals(item.location);
    }

    /**
     * Null locations hash to 0 and others use the string hash, which stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return location == null ? 0 : location.hashCode();
    }
}
