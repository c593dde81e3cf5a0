package com.lannovel.selravo.instaconnect.models;

/**
 * Request body carrying the consumer id and search id
 */
public class PauseInstaRequest {
    /**
     * Both ids are Strings here, unlike the long ids in other requests.
     */
    public String consumerId;
    public String searchId;

    public PauseInstaRequest(String consumerId, String searchId) {
        this.consumerId = consumerId;
        this.searchId = searchId;
    }
}
