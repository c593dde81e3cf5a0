/*
 * Holds a parsed ad-reply result: an API version string and a success flag.
 */
package com.lannovel.selravo.vapv2.model;

public class AdReplyResponse {
    private String apiVersion;

    private boolean success;

    public String getApiVersion() {
        return apiVersion;
    }

    public boolean isSuccess() {
        return success;
    }
}
