/*
 * Describes one credit pack. Gson maps JSON keys such as packId, numCredits and AdStyle onto the
 * public fields, and GetAdCreditPlansResponse holds a list of these.
 */
package com.lannovel.old.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CreditPlan implements Parcelable
{
    @SerializedName("packId")
    public String packId;

    @SerializedName("numCredits")
    public Long numCredits;

    @SerializedName("expiryDays")
    public Long expiryDays;

    @SerializedName("discountPercent")
    public String discountPercent;

    @SerializedName("discountedprice")
    public Long discountedprice;

    @SerializedName("originalPrice")
    public Long originalPrice;

    /**
     * The JSON key is capitalised AdStyle while the field is adStyle; the annotation links the
     * two.
     */
    @SerializedName("AdStyle")
    public String adStyle;

    /**
     * Only packId, adStyle and discountPercent travel through a Parcel, so numCredits, expiryDays,
     * discountedprice and originalPrice stay null on a copy rebuilt here. The read order must
     * match writeToParcel.
     */
    public CreditPlan(Parcel parcel)
    {
        packId = parcel.readString();
        adStyle = parcel.readString();
        discountPercent = parcel.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(packId);
        dest.writeString(adStyle);
        dest.writeString(discountPercent);
    }

    public final static Creator<CreditPlan> CREATOR = new Creator<CreditPlan>()
    {
        @Override
        public CreditPlan createFromParcel(final Parcel source)
        {
            return new CreditPlan(source);
        }

        @Override
        public CreditPlan[] newArray(final int size)
        {
            return new CreditPlan[size];
        }
    };
}
