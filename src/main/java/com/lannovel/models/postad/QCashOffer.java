package com.lannovel.models.postad;

import android.os.Parcel;
import android.os.Parcelable;

/** An offer shown on an ad: its image, title, subtitle and coupon code. */
public class QCashOffer implements Parcelable {

    private String image;
    private String title;
    private String subTitle;
    private String code;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCode() {
        return code;
    }

    public QCashOffer(Parcel in) {
        image = in.readString();
        title = in.readString();
        subTitle = in.readString();
        code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QCashOffer> CREATOR = new Creator<QCashOffer>() {
        @Override
        public QCashOffer createFromParcel(Parcel in) {
            return new QCashOffer(in);
        }

        @Override
        public QCashOffer[] newArray(int size) {
            return new QCashOffer[size];
        }
    };
}
