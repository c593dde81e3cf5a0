/*
 * Holds one ad image for the post-ad form: its URI, its upload status and the server's upload
 * response, with Gson keys for JSON. The default constructor starts the image as NOT_UPLOADED. The
 * int constructor leaves status null. The object is written to a Parcel field by field, and
 * CREATOR rebuilds it.
 */
package com.lannovel.ui.postadv2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lannovel.models.UploadResponseModel;

import parcel.ParcelCreator;

public class PostAdImageModel implements Parcelable
{
	@SerializedName("uri")
	public Uri imageUri;
	@SerializedName("status")
	public ImageStatus status;
	@SerializedName("uploadResponse")
	public UploadResponseModel uploadResponse;

	public PostAdImageModel()
	{
		status = ImageStatus.NOT_UPLOADED;
	}

	// Leaves the status unset.
	public PostAdImageModel(int unused)
	{
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// A Parcel is read in sequence, so the reading side must take the URI, the status and the
		// response in this same order.
		parcel.writeParcelable(imageUri, flags);
		parcel.writeSerializable(status);
		parcel.writeParcelable(uploadResponse, flags);
	}

	public static final Creator<PostAdImageModel> CREATOR = new ParcelCreator(25);

	public enum ImageStatus
	{
		NOT_UPLOADED, UPLOADED, UPLOADING, DOWNLOADING
	}
}
