/*
 * Holds either a user id inside data or an error code and message.
 */
package com.lannovel.selravo.instaconnect.models;

public class CompaignResponse {

    public String apiVersion;

    public boolean success;

    public Data data;

    public ErrorData error;

    public class Data {
        public long userId;
    }

    public class ErrorData{
        public String errorcode;
        public String errorMessage;
    }
}
