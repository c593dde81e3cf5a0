package com.lannovel.selravo.instaconnect.models;

/**
 * Request body for a specific sme of a search
 */
public class IndividualInstaRequest {
    public long searchId;
    public long smeId;

    /**
     * Takes searchId first, then smeId, matching the field order.
     */
    public IndividualInstaRequest(long searchId, long smeId) {
        this.searchId = searchId;
        this.smeId = smeId;
    }
}
