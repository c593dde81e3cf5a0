package com.lannovel.homes.models;

/**
 * The customer type of the signed-in user on the real-estate side ("data": {"userType": ...}).
 */
public class CustomerType {

    private int statusCode;
    private String message;
    private Data data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String userType;

        public String getUserType() {
            return userType;
        }
    }
}
