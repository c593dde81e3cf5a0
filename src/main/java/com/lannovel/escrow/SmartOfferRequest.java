package com.lannovel.escrow;

import chatscreen.OfferSubscriptionListener;

/**
 * One smart-offer subscription check of an offer: who is told of the answer, and the offer it is
 * for (its sub-category, its data and its id).
 */
public class SmartOfferRequest
{
    public final OfferSubscriptionListener listener;
    public final String subCatId;
    public final String offerData;
    public final String offerId;

    public SmartOfferRequest(OfferSubscriptionListener listener, String subCatId, String offerData, String offerId)
    {
        this.listener = listener;
        this.subCatId = subCatId;
        this.offerData = offerData;
        this.offerId = offerId;
    }
}
