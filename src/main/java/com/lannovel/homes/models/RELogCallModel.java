/*
 * Carries a boolean data value, an int status code, a message and an Error holding type,
 * description and numeric code.
 */
package com.lannovel.homes.models;

public class RELogCallModel{
    boolean data;
    int statusCode;
    Error error;
    String message;

    public static class Error {
        String type;
        String description;
        int code;

    }
}
