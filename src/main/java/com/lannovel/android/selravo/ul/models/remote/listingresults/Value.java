/*
 * Holds one parcelable value: an id, a name and a nested AttList that may be null. writeToParcel
 * and the Parcel constructor share one field order, and CREATOR links them for the framework.
 * getId and getName return valueId and valueName directly.
 */
package com.lannovel.android.selravo.ul.models.remote.listingresults;

import android.os.Parcel;
import android.os.Parcelable;

public class Value implements Parcelable
{

    private long valueId;

    private String valueName;

    private AttList childAttList;

    public long getId() {
        return valueId;
    }

    public void setValueId(long valueId) {
        this.valueId = valueId;
    }

    public String getName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public AttList getChildAttList(){
        return childAttList;
    }

    public void setChildAttList(AttList childAttList){
        this.childAttList = childAttList;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order id, name, child list is the wire format and must match the reads in the Parcel
     * constructor. A null childAttList is written as null and read back as null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(valueId);
        parcel.writeString(valueName);
        parcel.writeParcelable(childAttList, i);
    }


    public static final Creator<Value>  CREATOR = new Creator<Value>() {
        public Value createFromParcel(Parcel parcel) {
            return new Value(parcel);
        }

        public Value[] newArray(int i) {
            return new Value[i];
        }
    };

    public Value(Parcel parcel)
    {
        valueId = parcel.readLong();
        valueName = parcel.readString();
        childAttList = parcel.readParcelable(AttList.class.getClassLoader());
    }

}
