/*
 * Holds a name paired with a list of string values and lets Android pass the pair between
 * components as a Parcel.
 */
package com.lannovel.selravo.model.smelisting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AttList implements Parcelable {

	private String name;
	private List<String> values;
	
	public static final Creator<AttList> CREATOR = new Creator<AttList>() {
		@Override
		public AttList createFromParcel(Parcel in) {
			return new AttList(in);
		}

		@Override
		public AttList[] newArray(int size) {
			return new AttList[size];
		}
	};

	/**
	 * Reads the fields in the order writeToParcel wrote them, name first; if the two orders
	 * differ, every later read is shifted.
	 */
	public AttList(Parcel in){
		this.name = in.readString();
		this.values = in.createStringArrayList();
	}
	
	public String getName() {
		return name;
	}

	public List<String> getValues() {
		return values;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeStringList(this.values);
	}
}
