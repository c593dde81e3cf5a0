/*
 * Holds four strings for one content item (type, subtype, content and caption) and carries them
 * through an Android Parcel so that Service can nest them in its own parcel.
 */
package com.lannovel.selravo.model.smelisting;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentDetail implements Parcelable {
	private String contentType;
	private String contentSubType;
	private String content;
	private String caption;
	
	public static final Creator<ContentDetail> CREATOR = new Creator<ContentDetail>() {
		@Override
		public ContentDetail createFromParcel(Parcel in) {
			return new ContentDetail(in);
		}

		@Override
		public ContentDetail[] newArray(int size) {
			return new ContentDetail[size];
		}
	};

	/**
	 * Reads the four strings in the same order writeToParcel writes them: type, subtype, content,
	 * caption. Changing one side alone breaks the pairing.
	 */
	public ContentDetail(Parcel in){
		this.contentType = in.readString();
		this.contentSubType = in.readString();
		this.content = in.readString();
		this.caption = in.readString();
	}
	
	public String getCaption() {
		return caption;
	}

	public String getContent() {
		return content;
	}

	public String getContentSubType() {
		return contentSubType;
	}

	public String getContentType() {
		return contentType;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Null fields are written as well, and a string written as null reads back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.contentType);
		dest.writeString(this.contentSubType);
		dest.writeString(this.content);
		dest.writeString(this.caption);
	}
}
