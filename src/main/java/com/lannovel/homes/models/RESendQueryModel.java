package com.lannovel.homes.models;

/**
 * The answer to a query sent to a seller: only its status counts.
 */
public class RESendQueryModel {

    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "RESendQueryModel [statusCode = " + statusCode + ", message = " + message + "]";
    }
}
