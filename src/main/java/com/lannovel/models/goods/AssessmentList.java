/*
 * Parcelable pair of AssessmentImageDescription lists, defects and dimensions. Each list is
 * written with writeTypedList and rebuilt with createTypedArrayList using that type's CREATOR.
 * Both directions must keep the order defects first, then dimensions, or the two lists come back
 * swapped.
 */
package com.lannovel.models.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AssessmentList implements Parcelable {

    private List<AssessmentImageDescription> defects;
    private List<AssessmentImageDescription> dimensions;

    public AssessmentList(Parcel in) {
        // A list written as null comes back null, not empty, because writeTypedList stores a
        // negative count for it.
        defects = in.createTypedArrayList(AssessmentImageDescription.CREATOR);
        dimensions = in.createTypedArrayList(AssessmentImageDescription.CREATOR);
    }

    public List<AssessmentImageDescription> getDefects() {
        return defects;
    }

    public List<AssessmentImageDescription> getDimensions() {
        return dimensions;
    }

    public void setDefects(List<AssessmentImageDescription> defects) {
        this.defects = defects;
    }

    public void setDimensions(List<AssessmentImageDescription> dimensions) {
        this.dimensions = dimensions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(defects);
        dest.writeTypedList(dimensions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AssessmentList> CREATOR = new Creator<AssessmentList>() {
        @Override
        public AssessmentList createFromParcel(Parcel in) {

            return new AssessmentList(in);
        }

        @Override
        public AssessmentList[] newArray(int size) {

            return new AssessmentList[size];
        }
    };
}
