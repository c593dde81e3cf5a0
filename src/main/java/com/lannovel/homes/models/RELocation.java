package com.lannovel.homes.models;

/**
 * The locality found at a map point ("data": {"id", "name"}).
 */
public class RELocation {

    private int statusCode;
    private Location data;

    public int getStatusCode() {
        return statusCode;
    }

    public Location getData() {
        return data;
    }

    public static class Location {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
