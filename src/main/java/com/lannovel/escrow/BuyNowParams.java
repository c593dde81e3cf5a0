package com.lannovel.escrow;

import android.os.Bundle;

/** A buy-now order on an ad at its price, with the buyer's contact and city. */
public class BuyNowParams {
    public String adId;
    public String price;
    public String mobile;
    public String email;
    public String zipcode;
    public String cityId;
    public String cityName;

    public BuyNowParams() {
    }

    /** From the buyer extras of the make-an-offer screens ("buyerPrice", "buyerMobile" ...). */
    public BuyNowParams(String adId, Bundle buyer) {
        this.adId = adId;
        this.price = buyer.getString("buyerPrice", "");
        this.mobile = buyer.getString("buyerMobile", "");
        this.email = buyer.getString("buyerEmail", "");
        this.zipcode = buyer.getString("buyerZipcode", "");
        this.cityId = buyer.getString("buyerCityId", "");
        this.cityName = buyer.getString("buyerCityName", "");
    }
}
