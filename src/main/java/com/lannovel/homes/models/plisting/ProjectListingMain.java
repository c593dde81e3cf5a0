package com.lannovel.homes.models.plisting;

import java.util.List;

/**
 * The listings (resale and rental ads) of a project: one entry per ad, with its property and its
 * poster.
 */
public class ProjectListingMain {

    private int statusCode;
    private List<Listing> data;

    public int getStatusCode() {
        return statusCode;
    }

    public List<Listing> getData() {
        return data;
    }

    public static class Listing {

        private Property property;
        private User user;

        public Property getProperty() {
            return property;
        }

        public User getUser() {
            return user;
        }
    }

    public static class Property {

        private String id;
        private String title;
        private String category;
        private String propertyFor;
        private String type;
        private String price;
        private String userType;
        private String createdTime;
        private List<Configuration> configuration;
        private List<String> images;
        private List<String> locality;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCategory() {
            return category;
        }

        public String getPropertyFor() {
            return propertyFor;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getUserType() {
            return userType;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public List<Configuration> getConfiguration() {
            return configuration;
        }

        public List<String> getImages() {
            return images;
        }

        public List<String> getLocality() {
            return locality;
        }
    }

    public static class Configuration {

        private String key;
        private String count;

        public String getKey() {
            return key;
        }

        public String getCount() {
            return count;
        }
    }

    public static class User {

        private String name;
        private String email;
        private String profileImageUrl;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getProfileImageUrl() {
            return profileImageUrl;
        }
    }
}
