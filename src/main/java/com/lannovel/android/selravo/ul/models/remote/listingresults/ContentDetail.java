/*
 * Read-only holder of four strings (a content type, a subtype, a content body and a caption) that
 * can travel in an Android Parcel. It is built only from a Parcel through CREATOR, and the
 * constructor reads the four strings in exactly the order writeToParcel writes them, so reordering
 * either side would shift every value into the wrong field.
 */
package com.lannovel.android.selravo.ul.models.remote.listingresults;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentDetail implements Parcelable {
    public static final Creator<ContentDetail> CREATOR = new Creator<ContentDetail>() {
        @Override
        public ContentDetail createFromParcel(Parcel source) {

            return new ContentDetail(source);
        }

        @Override
        public ContentDetail[] newArray(int size) {
            return new ContentDetail[size];
        }
    };
    private String contentType;

    private String contentSubType;

    private String content;

    private String caption;

    /**
     * Any of the four fields may come back null, since Parcel strings can carry null.
     */
    public ContentDetail(Parcel p) {
        contentType = p.readString();
        contentSubType = p.readString();
        content = p.readString();
        caption = p.readString();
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

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(contentType);
        p.writeString(contentSubType);
        p.writeString(content);
        p.writeString(caption);
    }
}
