package com.lannovel.escrow;

/** A row of the user's offers (buying or selling): the offer, its ad's title, the price and the offer's status code. */
public class OfferModel
{
    public Long offerId;
    public String adTitle;
    public Integer price;
    public Integer statusCode;

    public OfferModel(Long offerId, String adTitle, Integer price, Integer statusCode)
    {
        this.offerId = offerId;
        this.adTitle = adTitle;
        this.price = price;
        this.statusCode = statusCode;
    }
}
