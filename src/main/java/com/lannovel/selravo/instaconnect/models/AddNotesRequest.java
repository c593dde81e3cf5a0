/*
 * Carries a consumer's note text for one provider within a search, as a request body.
 */
package com.lannovel.selravo.instaconnect.models;

public class AddNotesRequest {
    public long searchId;
    public long consumerId;
    public String noteText;
    public long smeId;

    /**
     * smeId comes before consumerId here, unlike the field order, so callers must pass them in
     * this order.
     */
    public AddNotesRequest(long searchId,
            long smeId,
            long consumerId,
            String noteText) {
        super();
        this.searchId = searchId;
        this.smeId = smeId;
        this.consumerId = consumerId;
        this.noteText = noteText;
    }

}
