package com.lannovel.homes.models;

/**
 * The street-view urls of a locality: one to embed in the ad page and one to open in a browser.
 */
public class REWonoboLocalityModel {

    private int statusCode;
    private Data data;

    public int getStatusCode() {
        return statusCode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String embeddableUrl;
        private String webNavUrl;

        public String getEmbeddableUrl() {
            return embeddableUrl;
        }

        public String getWebNavUrl() {
            return webNavUrl;
        }
    }
}
