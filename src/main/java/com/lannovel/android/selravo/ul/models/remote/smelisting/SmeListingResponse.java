package com.lannovel.android.selravo.ul.models.remote.smelisting;

/**
 * One provider's listing.
 */
public class SmeListingResponse {

    private boolean success;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

}
