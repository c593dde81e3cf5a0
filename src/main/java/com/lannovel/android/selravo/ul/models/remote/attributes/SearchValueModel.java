/*
 * One selectable value of a search attribute, used as a right-pane item in the filter UI. It keeps
 * its own isSelected flag, which the parent attribute scans to decide whether it counts as
 * selected. A value may own child attributes, exposed as left-pane items through
 * getChildAttributeList, which makes values and attributes a tree. It is Parcelable, writing its
 * booleans as bytes and its children recursively.
 */
package com.lannovel.android.selravo.ul.models.remote.attributes;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import java.util.ArrayList;
import java.util.List;

public class SearchValueModel implements Parcelable, SelectionItem {

    public int valueId;
    public String valueName;
    public String blpDisplayName;
    public String filterDisplayName;
    public boolean isSelected;
    public boolean hasChildAttribute;
    /**
     * Written to and read from the parcel after childAttributes, so it survives recreation, unlike
     * the parent's UI flags.
     */
    public boolean childAttribVisible=false;
    public ArrayList<SearchAttributeModel> childAttributes;

    public SearchValueModel() {
    }

    @Override
    public List<? extends LeftPaneItem> getChildAttributeList() {
        return childAttributes;
    }

    public List<SearchAttributeModel> getChildAttributes() {
        return childAttributes;
    }

    @Override
    public int getId() {
        return valueId;
    }

    @Override
    public String getTitle() {
        return valueName;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        return "Value: valueId: " + valueId + ", valueName: " + valueName + ", isSelected: " +  isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.valueId);
        dest.writeString(this.valueName);
        dest.writeString(this.blpDisplayName);
        dest.writeString(this.filterDisplayName);
        // Each boolean is one byte, 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasChildAttribute ? (byte) 1 : (byte) 0);
        // The child list sits between hasChildAttribute and childAttribVisible, and the
        // constructor reads it in that same position. Moving either side alone misreads
        // childAttribVisible and anything after it.
        dest.writeTypedList(this.childAttributes);
        dest.writeByte(this.childAttribVisible ? (byte) 1 : (byte) 0);
    }

    public SearchValueModel(Parcel in) {
        this.valueId = in.readInt();
        this.valueName = in.readString();
        this.blpDisplayName = in.readString();
        this.filterDisplayName = in.readString();
        this.isSelected = in.readByte() != 0;
        this.hasChildAttribute = in.readByte() != 0;
        // Recurses through SearchAttributeModel.CREATOR, which reads each child's own values in
        // turn. A null list written by writeTypedList comes back as null.
        this.childAttributes = in.createTypedArrayList(SearchAttributeModel.CREATOR);
        this.childAttribVisible = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SearchValueModel> CREATOR = new Parcelable.Creator<SearchValueModel>() {
        @Override
        public SearchValueModel createFromParcel(Parcel source) {
            return new SearchValueModel(source);
        }

        @Override
        public SearchValueModel[] newArray(int size) {
            return new SearchValueModel[size];
        }
    };
}
