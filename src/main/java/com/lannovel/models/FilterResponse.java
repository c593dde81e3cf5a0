/*
 * Wraps a FilterAttributes block so a whole filter response can be passed as one Parcelable. The
 * block holds category ids, a type, an error status and a list of FilterModelNew filters. The
 * outer object writes the nested block with writeParcelable, and FilterAttributes writes its
 * strings in a fixed order before the typed filter list.
 */
package com.lannovel.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FilterResponse implements Parcelable{
    public FilterResponse() {
    }

    public FilterAttributes attributes;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.attributes, flags);
    }

    public FilterResponse(Parcel in) {
        // The class loader lets readParcelable locate FilterAttributes.CREATOR; a null block
        // written above comes back as null.
        this.attributes = in.readParcelable(FilterAttributes.class.getClassLoader());
    }

    public static final Parcelable.Creator<FilterResponse> CREATOR = new Parcelable.Creator<FilterResponse>() {
        @Override
        public FilterResponse createFromParcel(Parcel source) {
            return new FilterResponse(source);
        }

        @Override
        public FilterResponse[] newArray(int size) {
            return new FilterResponse[size];
        }
    };

    public static class FilterAttributes implements Parcelable{

        public FilterAttributes() {
        }

        public String subcatid;
        public String metacatid;

        public String adtype;

        public String errorstatus;

        public ArrayList<FilterModelNew> attribute;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.subcatid);
            dest.writeString(this.metacatid);
            dest.writeString(this.adtype);
            dest.writeString(this.errorstatus);
            // writeTypedList stores each filter through FilterModelNew.writeToParcel with no class
            // name, so the reader must supply FilterModelNew.CREATOR, as createTypedArrayList does
            // below.
            dest.writeTypedList(this.attribute);
        }

        public FilterAttributes(Parcel in) {
            this.subcatid = in.readString();
            this.metacatid = in.readString();
            this.adtype = in.readString();
            this.errorstatus = in.readString();
            // A null list written above comes back as null, and an empty list as a new empty
            // ArrayList.
            this.attribute = in.createTypedArrayList(FilterModelNew.CREATOR);
        }

        public static final Creator<FilterAttributes> CREATOR = new Creator<FilterAttributes>() {
            @Override
            public FilterAttributes createFromParcel(Parcel source) {
                return new FilterAttributes(source);
            }

            @Override
            public FilterAttributes[] newArray(int size) {
                return new FilterAttributes[size];
            }
        };
    }
}
