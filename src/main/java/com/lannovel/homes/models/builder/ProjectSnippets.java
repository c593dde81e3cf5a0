package com.lannovel.homes.models.builder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One project of a builder as the builder page lists it: title, three subtitle lines (type, status,
 * recommendation), price, cover image, poster and map position. Parcelled into the project listing.
 */
public class ProjectSnippets implements Parcelable, AdListItemsProvider {

    private String name;
    private String title;
    private String category;
    private String status;
    private String latitude;
    private String longitude;
    private String subtitle1;
    private String subtitle2;
    private String subtitle3;
    private int noOfImages;
    private String price;
    private boolean premium;
    private String historyInfo;
    private String userType;
    private String userName;
    private String coverImageUrl;
    private String userImageUrl;
    private String id;
    private String userOnline;
    private String userRating;

    public ProjectSnippets() {
    }

    protected ProjectSnippets(Parcel in) {
        name = in.readString();
        title = in.readString();
        category = in.readString();
        status = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        subtitle1 = in.readString();
        subtitle2 = in.readString();
        subtitle3 = in.readString();
        noOfImages = in.readInt();
        price = in.readString();
        premium = in.readByte() != 0;
        historyInfo = in.readString();
        userType = in.readString();
        userName = in.readString();
        coverImageUrl = in.readString();
        userImageUrl = in.readString();
        id = in.readString();
        userOnline = in.readString();
        userRating = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getStatus() {
        return status;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSubtitle1() {
        return subtitle1;
    }

    public String getSubtitle2() {
        return subtitle2;
    }

    public String getSubtitle3() {
        return subtitle3;
    }

    public int getNoOfImages() {
        return noOfImages;
    }

    public String getPrice() {
        return price;
    }

    public boolean isPremium() {
        return premium;
    }

    public String getHistoryInfo() {
        return historyInfo;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserName() {
        return userName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(category);
        dest.writeString(status);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(subtitle1);
        dest.writeString(subtitle2);
        dest.writeString(subtitle3);
        dest.writeInt(noOfImages);
        dest.writeString(price);
        dest.writeByte((byte) (premium ? 1 : 0));
        dest.writeString(historyInfo);
        dest.writeString(userType);
        dest.writeString(userName);
        dest.writeString(coverImageUrl);
        dest.writeString(userImageUrl);
        dest.writeString(id);
        dest.writeString(userOnline);
        dest.writeString(userRating);
    }

    public static final Creator<ProjectSnippets> CREATOR = new Creator<ProjectSnippets>() {
        @Override
        public ProjectSnippets createFromParcel(Parcel in) {
            return new ProjectSnippets(in);
        }

        @Override
        public ProjectSnippets[] newArray(int size) {
            return new ProjectSnippets[size];
        }
    };

    /** The project's id, which its details page is opened with. */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public String isUserOnline() {
        return userOnline;
    }

    @Override
    public String getUserRating() {
        return userRating;
    }
}
