/*
 * Parcelable Gson model for delete-ad reasons: a list of mandatory entries plus one optional
 * section. It can travel in an Intent or Bundle and be rebuilt on the other side.
 */
package com.lannovel.escrow.requestoffer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeleteAdReason implements Parcelable {

    @Expose
    @SerializedName("mandatory")
    private List<Mandatory> mandatory = new ArrayList<Mandatory>();
    @Expose
    @SerializedName("optional")
    private Optional optional;

    /**
     * Gson uses this no-arg constructor, so mandatory starts as an empty list when the key is
     * absent.
     */
    public DeleteAdReason() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order (list, then optional) must match the read order in the Parcel
        // constructor, or the fields are read back from the wrong bytes.
        dest.writeTypedList(mandatory);
        dest.writeParcelable(optional, flags);
    }

    public static final Creator<DeleteAdReason> CREATOR = new Creator<DeleteAdReason>() {

        @Override
        public final DeleteAdReason createFromParcel(Parcel source) {
            return new DeleteAdReason(source);
        }

        @Override
        public final DeleteAdReason[] newArray(int size) {
            return new DeleteAdReason[size];
        }
    };

    public DeleteAdReason(Parcel in) {
        // createTypedArrayList rebuilds each entry with Mandatory.CREATOR, pairing with
        // writeTypedList above.
        this.mandatory = in.createTypedArrayList(Mandatory.CREATOR);
        // Optional's class loader lets the parcel find the concrete Parcelable class.
        this.optional = (Optional) in.readParcelable(Optional.class.getClassLoader());
    }

}
