package com.lannovel.android.selravo.ul.models.remote.smelisting;

/**
 * Asks for one provider's listing.
 */
public class SmeListingRequest {

    private long smeId;

    public long getSmeId() {
        return smeId;
    }

    public void setSmeId(long smeId) {
        this.smeId = smeId;
    }

}
