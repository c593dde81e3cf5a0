/*
 * Holds a rate card's id and unit cost as filled from JSON by Gson through the serialized names,
 * and carries both as a Parcelable. The no-arg constructor serves Gson, and the parcel constructor
 * reads the two longs in the order writeToParcel writes them, so the two must change together.
 */
package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RateCardDetails implements Parcelable
{
	@Expose
	@SerializedName("id")
	private long id;

	@Expose
	@SerializedName("unitCost")
	private long unitCost;

	public long getId()
	{
		return id;
	}

	public long getUnitCost()
	{
		return unitCost;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(id);
		out.writeLong(unitCost);
	}

	public static final Creator<RateCardDetails> CREATOR = new Creator<RateCardDetails>() {
		public RateCardDetails createFromParcel(final Parcel in) {
			return new RateCardDetails(in);
		}

		public RateCardDetails[] newArray(final int size) {
			return new RateCardDetails[size];
		}
	};

	public RateCardDetails() {
		// no-op
	}

	public RateCardDetails(final Parcel in) {
		id = in.readLong();
		unitCost = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
