/*
 * Parcelable Gson model for the optional delete-ad section, holding one UnsubscribeAlert that is
 * written and read back as a nested parcelable.
 */
package com.lannovel.escrow.requestoffer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Optional implements Parcelable {

    @Expose
    @SerializedName("unsubscribeAlert")
    private UnsubscribeAlert unsubscribeAlert;

    public Optional() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Written as a nested parcelable. The Parcel constructor reads it back in the same single
        // slot.
        dest.writeParcelable(unsubscribeAlert, flags);
    }

    public static final Creator<Optional> CREATOR = new Creator<Optional>() {

        @Override
        public final Optional createFromParcel(Parcel source) {
            return new Optional(source);
        }

        @Override
        public final Optional[] newArray(int size) {
            return new Optional[size];
        }
    };

    public Optional(Parcel in) {
        // The class loader is needed to resolve UnsubscribeAlert from the name stored in the
        // parcel.
        this.unsubscribeAlert = (UnsubscribeAlert) in.readParcelable(UnsubscribeAlert.class.getClassLoader());
    }

}
