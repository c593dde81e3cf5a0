/*
 * Minimal response with a boolean success flag and the API version.
 */
package com.lannovel.selravo.instaconnect.models;

public class SuccessResponse {

    public boolean success;
    public String apiVersion;
}
