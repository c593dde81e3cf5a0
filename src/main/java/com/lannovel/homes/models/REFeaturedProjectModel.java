package com.lannovel.homes.models;

import java.util.List;

/**
 * The featured projects of a city, shown on the real-estate home page.
 */
public class REFeaturedProjectModel {

    private int statusCode;
    private List<Datum> data;

    public int getStatusCode() {
        return statusCode;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        private String id;
        private String name;
        private String image;
        private String category;
        private String localityName;
        private String cityName;
        private Integer minimumPrice;
        private Integer maximumPrice;
        private List<Unit> units;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getCategory() {
            return category;
        }

        public String getLocalityName() {
            return localityName;
        }

        public String getCityName() {
            return cityName;
        }

        public Integer getMinimumPrice() {
            return minimumPrice;
        }

        public Integer getMaximumPrice() {
            return maximumPrice;
        }

        public List<Unit> getUnits() {
            return units;
        }
    }

    /**
     * A unit type of a project, e.g. type "Apartment", sub type "2 BHK".
     */
    public static class Unit {

        private String type;
        private String subType;

        public String getType() {
            return type;
        }

        public String getSubType() {
            return subType;
        }
    }
}
