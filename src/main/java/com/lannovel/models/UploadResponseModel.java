/*
 * Maps an upload reply (file URL, name, size, status, error message and status code) from JSON
 * keys to fields and passes it as a Parcelable. The parcel carries only status, name, size and
 * url, in that order, so errorMessage and statusCode come back null after a round trip.
 */
package com.lannovel.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UploadResponseModel implements Parcelable {

	@SerializedName("fileurl")
	public String  url;
	
	@SerializedName("filename")
	public String  name;

	@SerializedName("filesize")
	public long    size;
	
	@SerializedName("status")
	public String  status;

	@SerializedName("errorMessage")
	public String  errorMessage;

	@SerializedName("statusCode")
	public String  statusCode;

	public static final Creator<UploadResponseModel> CREATOR = new Parcelable.Creator<UploadResponseModel>(){
		public UploadResponseModel createFromParcel(Parcel in) {
			return new UploadResponseModel(in);
		}
		public UploadResponseModel[] newArray(int size) {
			return new UploadResponseModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
    /**
     * Lets an instance be made empty, apart from the Parcel constructor.
     */
    public UploadResponseModel(){
        
    }
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(status);
		out.writeString(name);
		out.writeLong(size);
		out.writeString(url);
	}
	/**
	 * Reads in the same order writeToParcel writes: status, name, size, url.
	 */
	public UploadResponseModel(Parcel in) {
		status  = in.readString();
		name = in.readString();
		size = in.readLong();
		url = in.readString();
	}

}
