package com.lannovel.homes.models.vap;

import java.util.ArrayList;
import java.util.List;

/**
 * The builder of the ad's project: logo, banner, cities and project counts.
 */
public class BuilderSnippet {

    private Builder builder;
    private String logoImage;
    private String bannerImage;
    private String totalCompletedProjects;
    private String totalOngoingProjects;
    private String totalUpcomingProjects;
    private List<Cities> cities = new ArrayList<>();

    public Builder getBuilder() {
        return builder;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getTotalCompletedProjects() {
        return totalCompletedProjects;
    }

    public String getTotalOngoingProjects() {
        return totalOngoingProjects;
    }

    public String getTotalUpcomingProjects() {
        return totalUpcomingProjects;
    }

    public List<Cities> getCities() {
        return cities;
    }
}
