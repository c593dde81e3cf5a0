package com.lannovel.selravo.instaconnect.models;

/**
 * Response holding the communication details of a service provider
 */
public class CommDetailsResponse {
    public String version;
    public String success;
    /**
     * Carries a full SmeProvider rather than a separate details type.
     */
    public SmeProvider data;
}
