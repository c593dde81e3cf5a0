package com.lannovel.homes.project.model;

import java.util.List;

/**
 * A real-estate project as the project search lists it: where it is, who builds it, its unit types
 * and price range.
 */
public class Project {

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
}
