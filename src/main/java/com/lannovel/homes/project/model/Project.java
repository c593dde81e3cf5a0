package com.lannovel.homes.project.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A real-estate project as the project search lists it: where it is, who builds it, its unit types
 * and price range. Parcelled as its JSON.
 */
public class Project implements Parcelable {

    private String id;
    private String name;
    private String description;
    private String type;
    private String status;
    private String bannerImage;
    private String builderName;
    private String builderLogo;
    private String reraRegistration;
    private String cityId;
    private String cityName;
    private String localityId;
    private String localityName;
    private PriceRange priceRange;
    private List<Unit> units;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getBuilderName() {
        return builderName;
    }

    public String getBuilderLogo() {
        return builderLogo;
    }

    public String getReraRegistration() {
        return reraRegistration;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLocalityId() {
        return localityId;
    }

    public String getLocalityName() {
        return localityName;
    }

    public PriceRange getPriceRange() {
        return priceRange;
    }

    public List<Unit> getUnits() {
        return units;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Project> CREATOR = new Creator<Project>() {
        @Override
        public Project createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Project.class);
        }

        @Override
        public Project[] newArray(int size) {
            return new Project[size];
        }
    };
}
