/*
 * Public-field record for one new-car listing, stored in SearchResponse.carSearchData and handed
 * out by NewCarsSnbResponse.getAds.
 */
package com.lannovel.cars.newcars.snb.model;

import com.lannovel.ui.snbv2.ChatDataProvider;

public class NewCarsAd implements ChatDataProvider {
    public int modelId;
    public int makeId;
    public String carMake;
    public String carModel;
    public String carVariant;
    public int price;
    public String images;
    public String transmission;

    /**
     * All four ChatDataProvider methods return empty strings, so this ad supplies no id, referrer
     * or email values.
     */
    @Override
    public String getId() {
        return "";
    }

    @Override
    public String getReferrer() {
        return "";
    }

    @Override
    public String getDemail() {
        return "";
    }

    @Override
    public String getTxtEmail() {
        return "";
    }
}
