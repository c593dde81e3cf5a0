package com.lannovel.homes.models;

/**
 * A personal offer shown on an ad page: a badge image, a label and a value line, and the link the
 * offer opens.
 */
public class BannerAdDetailsModel {

    private int statusCode;
    private Data data;

    public int getStatusCode() {
        return statusCode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String imageUrl;
        private String label;
        private String value;
        private String link;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public String getLink() {
            return link;
        }
    }
}
