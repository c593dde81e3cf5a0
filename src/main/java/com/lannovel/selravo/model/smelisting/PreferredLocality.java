/*
 * Pairs a city name with the list of localities in that city and carries both through an Android
 * Parcel, so Service can write a list of them.
 */
package com.lannovel.selravo.model.smelisting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PreferredLocality implements Parcelable {
	private String city;
	private List<String> localities;
	
	public static final Creator<PreferredLocality> CREATOR = new Creator<PreferredLocality>() {
		@Override
		public PreferredLocality createFromParcel(Parcel in) {
			return new PreferredLocality(in);
		}

		@Override
		public PreferredLocality[] newArray(int size) {
			return new PreferredLocality[size];
		}
	};

	/**
	 * Reads city then localities in writeToParcel's order. createStringArrayList gives null back
	 * when a null list was written.
	 */
	public PreferredLocality(Parcel in) {
		this.city = in.readString();
		this.localities = in.createStringArrayList();
	}

	public String getCity() {
		return city;
	}

	public List<String> getLocalities() {
		return localities;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.city);
		dest.writeStringList(this.localities);
	}
}
