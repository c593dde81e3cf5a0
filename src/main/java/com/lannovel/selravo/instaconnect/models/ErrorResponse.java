/*
 * Holds an error code, message and control data, alongside success and version strings.
 */
package com.lannovel.selravo.instaconnect.models;

/**
 * Generic errorResponse
 */
public class ErrorResponse {

    public String success;
    public String apiVersion;
    public ErrorData error;

    public class ErrorData {

        public String errorcode;

        public String errorMessage;

        public String controlData;

    }
}
