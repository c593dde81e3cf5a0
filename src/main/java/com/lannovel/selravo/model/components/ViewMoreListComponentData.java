/*
 * List widget model with a header title, an expand text, a Config giving a size, and Content
 * items. Content is also Parcelable: it writes title and imageUrl as strings and then urlKey as a
 * nested Parcelable, and its Parcel constructor reads them back in that same order.
 */
package com.lannovel.selravo.model.components;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.selravo.component.contract.WidgetItem;

import java.util.ArrayList;

public class ViewMoreListComponentData {
    public static class Content implements WidgetItem, Parcelable{
        public static final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel in) {
                return new Content(in);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };

        private String title;
        private String imageUrl;

        private UrlData urlKey;

        public Content(Parcel in) {
            title = in.readString();
            imageUrl = in.readString();
            // Uses the UrlData class loader so the nested object's creator can be found; a null
            // urlKey written earlier comes back as null.
            urlKey = in.readParcelable(UrlData.class.getClassLoader());
        }

        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public String getTitle() {
            return title;
        }

        /**
         * Returns the image address for the WidgetItem contract; the link stays in urlKey.
         */
        @Override
        public String getUrl() {
            return imageUrl;
        }

        public UrlData getUrlKey() {
            return urlKey;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(title);
            parcel.writeString(imageUrl);
            // Writes the class name before the UrlData fields, so readParcelable can find its
            // creator; the flags are passed through.
            parcel.writeParcelable(urlKey, i);
        }
    }

    public static class Config{
        int size;

        public int getSize() {
            return size;
        }
    }

    private Config config;
    private ArrayList<Content> content;
    private String expText;
    private String headerTitle;

    public Config getConfig() {
        return config;
    }

    public ArrayList<Content> getContent() {
        return content;
    }

    public String getExpText() {
        return expText;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }
}
