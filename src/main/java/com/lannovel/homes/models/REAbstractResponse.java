package com.lannovel.homes.models;

/**
 * The status part that every real-estate API response carries: "statusCode" and "message".
 */
public abstract class REAbstractResponse {

    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
