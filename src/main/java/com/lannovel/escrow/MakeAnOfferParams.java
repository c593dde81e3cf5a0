package com.lannovel.escrow;

/**
 * An offer made on an ad, from the make-an-offer screen ("MAO") or from chat ("CHAT", with the
 * chat ids of both sides).
 */
public class MakeAnOfferParams {
    public String offerType;
    public String adId;
    public String price;
    public String mobile;
    public String email;
    public String zipcode;
    public String cityId;
    public String cityName;
    /** The buyer pays the token amount with the offer. */
    public boolean tokenStatus;
    public String fromJid;
    public String toJid;
    public String comment;
    public String referenceId;
}
