package com.lannovel.homes.models.builder;

/**
 * The builder page response: the builder's snippet and its projects under "data".
 */
public class BuilderMain {

    private int statusCode;
    private Data data;

    public int getStatusCode() {
        return statusCode;
    }

    public Data getData() {
        return data;
    }
}
