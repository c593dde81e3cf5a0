package com.lannovel.models.goods;

import android.os.Parcel;
import android.os.Parcelable;

/** One assessment image of a goods ad and what it shows. */
public class AssessmentImageDescription implements Parcelable {

    private String image;
    private String desc;

    public String getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }

    public AssessmentImageDescription(Parcel in) {
        image = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AssessmentImageDescription> CREATOR = new Creator<AssessmentImageDescription>() {
        @Override
        public AssessmentImageDescription createFromParcel(Parcel in) {
            return new AssessmentImageDescription(in);
        }

        @Override
        public AssessmentImageDescription[] newArray(int size) {
            return new AssessmentImageDescription[size];
        }
    };
}
