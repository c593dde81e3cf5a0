package com.lannovel.models.goods;

import android.os.Parcel;
import android.os.Parcelable;

/** The inspection of a goods ad: its defect and dimension images and its feature catalogue. */
public class AssessmentData implements Parcelable {

    private AssessmentList assesmentList;
    private AssessmentCatalogue[] catalogue;

    public AssessmentList getAssesmentList() {
        return assesmentList;
    }

    public AssessmentCatalogue[] getCatalogue() {
        return catalogue;
    }

    public AssessmentData(Parcel in) {
        assesmentList = in.readParcelable(AssessmentList.class.getClassLoader());
        catalogue = in.createTypedArray(AssessmentCatalogue.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(assesmentList, flags);
        dest.writeTypedArray(catalogue, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AssessmentData> CREATOR = new Creator<AssessmentData>() {
        @Override
        public AssessmentData createFromParcel(Parcel in) {
            return new AssessmentData(in);
        }

        @Override
        public AssessmentData[] newArray(int size) {
            return new AssessmentData[size];
        }
    };
}
