/*
 * Parcelable Gson wrapper around a single DeleteAdReason under the deleteAdReason key, so the
 * whole reason tree can be passed between components.
 */
package com.lannovel.escrow.requestoffer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteAdReasons implements Parcelable {

    @Expose
    @SerializedName("deleteAdReason")
    private DeleteAdReason deleteAdReason;

    public DeleteAdReasons() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name with the object, and readParcelable in the Parcel
        // constructor uses it to rebuild a DeleteAdReason.
        dest.writeParcelable(deleteAdReason, flags);
    }

    public static final Creator<DeleteAdReasons> CREATOR = new Creator<DeleteAdReasons>() {

        @Override
        public final DeleteAdReasons createFromParcel(Parcel source) {
            return new DeleteAdReasons(source);
        }

        @Override
        public final DeleteAdReasons[] newArray(int size) {
            return new DeleteAdReasons[size];
        }
    };

    public DeleteAdReasons(Parcel in) {
        // DeleteAdReason's class loader is passed so the stored class name can be resolved when
        // unparcelling.
        this.deleteAdReason = (DeleteAdReason) in.readParcelable(DeleteAdReason.class.getClassLoader());
    }

}
