/*
 * Country page payload: Gson fills the fields from the response JSON, and the class extends
 * GetAdModel.GetAd, whose own parcel data comes first. The overview, visa requirement and
 * employment lists are QUICKFACT items under JSON keys that contain spaces and an ampersand. The
 * getters and setters only read and write the public fields. Parceling lets the superclass write
 * or read its part, then handles this class's fields in one fixed order that writeToParcel and the
 * Parcel constructor must share.
 */
package com.lannovel.education.studyAbroad.CountryPage.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.education.studyAbroad.models.GetInstituteById.QUICKFACT;
import com.lannovel.models.GetAdModel;

import java.util.ArrayList;
import java.util.List;

public class CountryPageResponse extends GetAdModel.GetAd implements Parcelable {

    @SerializedName("countryId")
    @Expose
    public Integer countryId;
    @SerializedName("countrySeoString")
    @Expose
    public String countrySeoString;
    @SerializedName("countryName")
    @Expose
    public String countryName;
    @SerializedName("currency")
    @Expose
    public String currency;
    @SerializedName("visaInfoLink")
    @Expose
    public String visaInfoLink;
    @SerializedName("imageUrl")
    @Expose
    public String imageUrl;
    @SerializedName("flagImageUrl")
    @Expose
    public String flagImageUrl;
    @SerializedName("benifitsBlock")
    @Expose
    public BenifitsBlock benifitsBlock;
    /**
     * These upper-case keys with spaces or '&' can only be matched through SerializedName; the
     * Java field names play no part in the mapping.
     */
    @SerializedName("OVERVIEW")
    @Expose
    public List<QUICKFACT> overView = null;
    @SerializedName("VISA REQUIREMENTS")
    @Expose
    public List<QUICKFACT> visaRequirements = null;
    @SerializedName("EMPLOYMENT & CAREER")
    @Expose
    public List<QUICKFACT> employmentCareer = null;
    /**
     * Course is parceled with writeList and readList rather than the typed-list calls used for
     * QUICKFACT, since Course has no CREATOR.
     */
    @SerializedName("courses")
    @Expose
    public List<Course> courses = null;
    @SerializedName("courseCount")
    @Expose
    public Integer courseCount;

    /**
     * Gson uses this no-argument constructor when building the object; every field stays null
     * until the JSON supplies it.
     */
    public CountryPageResponse() {
    }

    public BenifitsBlock getBenifitsBlock() {
        return benifitsBlock;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountrySeoString() {
        return countrySeoString;
    }

    public Integer getCourseCount() {
        return courseCount;
    }

    public List<Course> getCourses() {
        return courses;
    }

    public String getCurrency() {
        return currency;
    }

    public List<QUICKFACT> getEmploymentCareer() {
        return employmentCareer;
    }

    public String getFlagImageUrl() {
        return flagImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<QUICKFACT> getOverView() {
        return overView;
    }

    public String getVisaInfoLink() {
        return visaInfoLink;
    }

    public List<QUICKFACT> getVisaRequirements() {
        return visaRequirements;
    }

    public void setBenifitsBlock(BenifitsBlock benifitsBlock) {
        this.benifitsBlock = benifitsBlock;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountrySeoString(String countrySeoString) {
        this.countrySeoString = countrySeoString;
    }

    public void setCourseCount(Integer courseCount) {
        this.courseCount = courseCount;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEmploymentCareer(List<QUICKFACT> employmentCareer) {
        this.employmentCareer = employmentCareer;
    }

    public void setFlagImageUrl(String flagImageUrl) {
        this.flagImageUrl = flagImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOverView(List<QUICKFACT> overView) {
        this.overView = overView;
    }

    public void setVisaInfoLink(String visaInfoLink) {
        this.visaInfoLink = visaInfoLink;
    }

    public void setVisaRequirements(List<QUICKFACT> visaRequirements) {
        this.visaRequirements = visaRequirements;
    }


    /**
     * Rebuilds a response through the Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<CountryPageResponse> CREATOR = new Parcelable.Creator<CountryPageResponse>() {
        @Override
        public CountryPageResponse createFromParcel(Parcel source) {
            return new CountryPageResponse(source);
        }

        @Override
        public CountryPageResponse[] newArray(int size) {
            return new CountryPageResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first; the Parcel constructor calls super(in) before its own reads,
        // so both sides stay aligned.
        super.writeToParcel(dest, flags);
        // writeValue tags the Integer, so a null countryId is written as null and readValue
        // returns null again.
        dest.writeValue(this.countryId);
        dest.writeString(this.countrySeoString);
        dest.writeString(this.countryName);
        dest.writeString(this.currency);
        dest.writeString(this.visaInfoLink);
        dest.writeString(this.imageUrl);
        dest.writeString(this.flagImageUrl);
        // writeParcelable stores the class name before the data; readParcelable uses
        // BenifitsBlock's class loader to find its CREATOR, and a null block reads back as null.
        dest.writeParcelable(this.benifitsBlock, flags);
        // writeTypedList writes a count, -1 for null, then each item; createTypedArrayList turns
        // -1 back into null, so a null list stays null.
        dest.writeTypedList(this.overView);
        dest.writeTypedList(this.visaRequirements);
        dest.writeTypedList(this.employmentCareer);
        dest.writeList(this.courses);
        dest.writeValue(this.courseCount);
    }

    public CountryPageResponse(Parcel in) {
        super(in);
        this.countryId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.countrySeoString = in.readString();
        this.countryName = in.readString();
        this.currency = in.readString();
        this.visaInfoLink = in.readString();
        this.imageUrl = in.readString();
        this.flagImageUrl = in.readString();
        this.benifitsBlock = in.readParcelable(BenifitsBlock.class.getClassLoader());
        this.overView = in.createTypedArrayList(QUICKFACT.CREATOR);
        this.visaRequirements = in.createTypedArrayList(QUICKFACT.CREATOR);
        this.employmentCareer = in.createTypedArrayList(QUICKFACT.CREATOR);
        // courses is always a fresh list here: if null was written, the count is -1, readList adds
        // nothing, and the field ends up as an empty list rather than null.
        this.courses = new ArrayList<Course>();
        in.readList(this.courses, Course.class.getClassLoader());
        // Read last, mirroring writeToParcel; any new field must be added at the same position on
        // both sides.
        this.courseCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
