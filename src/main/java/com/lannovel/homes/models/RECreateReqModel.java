/*
 * Holds a boolean data flag, an int status code, a message and a nested error with type,
 * description and code.
 */
package com.lannovel.homes.models;

public class RECreateReqModel{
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
