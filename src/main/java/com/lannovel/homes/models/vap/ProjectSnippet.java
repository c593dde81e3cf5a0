package com.lannovel.homes.models.vap;

import com.lannovel.homes.models.REProjectDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The project the ad's property belongs to, with its units (floor plans).
 */
public class ProjectSnippet {

    private long id;
    private String name;
    private String imageUrl;
    private String logoImageUrl;
    private String status;
    private String type;
    private String totalReviews;
    private Address address;
    private PriceRange priceRange;
    private List<REProjectDetailModel.ProjectDetailModel.ProjectUnits> projectUnits = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getTotalReviews() {
        return totalReviews;
    }

    public Address getAddress() {
        return address;
    }

    public PriceRange getPriceRange() {
        return priceRange;
    }

    public List<REProjectDetailModel.ProjectDetailModel.ProjectUnits> getProjectUnits() {
        return projectUnits;
    }

    /**
     * The project's lowest and highest price, as the page shows them.
     */
    public static class PriceRange {

        private String low;
        private String high;

        public String getLow() {
            return low;
        }

        public String getHigh() {
            return high;
        }
    }
}
