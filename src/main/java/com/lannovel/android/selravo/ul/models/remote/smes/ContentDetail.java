/*
 * Holds the type, sub-type, content and caption strings of one content item and makes it
 * Parcelable; ServiceTypeData and SmeList rebuild lists of it through its CREATOR.
 */
package com.lannovel.android.selravo.ul.models.remote.smes;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentDetail implements Parcelable {

    private String contentType;
    private String contentSubType;
    private String content;
    private String caption;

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

    /**
     * Reads the four strings in the order writeToParcel writes them. For a written sequence of
     * type, sub-type, content and caption, each read takes the next string, so reordering either
     * method shifts every later value.
     */
    public ContentDetail(Parcel in) {
        contentType = in.readString();
        contentSubType = in.readString();
        content = in.readString();
        caption = in.readString();
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentType);
        dest.writeString(contentSubType);
        dest.writeString(content);
        dest.writeString(caption);
    }
}
