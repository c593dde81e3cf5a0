package com.lannovel.selravo.instaconnect.models;

/**
 * Request body carrying the search id
 */
public class GeneralInstaRequest {
    /**
     * A primitive long, so it is never null in the request.
     */
    public long searchId;

    public GeneralInstaRequest(long searchId) {
        this.searchId = searchId;
    }
}
