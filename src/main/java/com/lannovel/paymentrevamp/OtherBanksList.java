/*
 * Parcelable holding a bank name and a selected flag; writeToParcel writes the name first, then
 * the flag as a single byte.
 */
package com.lannovel.paymentrevamp;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherBanksList implements Parcelable {
    public String bankName;

    public boolean selected;

    public static final Creator<OtherBanksList> CREATOR = new androidx.databinding.SharedParcelableCreator(4);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        // The boolean is written as a byte, 1 for true and 0 for false, so a reader must read the
        // string and then this byte.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

}
