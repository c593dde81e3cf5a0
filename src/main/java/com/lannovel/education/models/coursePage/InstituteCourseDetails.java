/*
 * Gson target for the course data an institute offers on a course page, made Parcelable so it can
 * pass between Android components. Unlike the class of the same name in the models package,
 * courseId is an Integer, so an absent id stays null. The Parcel constructor reads courseId,
 * affiliation and eligibility in exactly the order writeToParcel writes them.
 */
package com.lannovel.education.models.coursePage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstituteCourseDetails implements Parcelable {

    @Expose
    @SerializedName("courseId")
    private Integer courseId;

    @Expose
    @SerializedName("affiliation")
    private String affiliation;

    @Expose
    @SerializedName("eligibility")
    private String eligibility;

    public String getAffiliation() {
        return affiliation;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public String getEligibility() {
        return eligibility;
    }

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setEligibility(String eligibility) {
        this.eligibility = eligibility;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag along with the value, so a null courseId survives the
        // trip, which writeInt could not do.
        dest.writeValue(this.courseId);
        dest.writeString(this.affiliation);
        dest.writeString(this.eligibility);
    }

    /**
     * The no-arg constructor lets Gson and callers create an empty instance.
     */
    public InstituteCourseDetails() {
    }

    public InstituteCourseDetails(Parcel in) {
        // readValue returns the boxed value or null, and the cast restores the Integer. This read
        // must stay first, matching the write order.
        this.courseId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.affiliation = in.readString();
        this.eligibility = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InstituteCourseDetails> CREATOR = new Parcelable.Creator<InstituteCourseDetails>() {
        @Override
        public InstituteCourseDetails createFromParcel(Parcel source) {
            return new InstituteCourseDetails(source);
        }

        @Override
        public InstituteCourseDetails[] newArray(int size) {
            return new InstituteCourseDetails[size];
        }
    };
}
