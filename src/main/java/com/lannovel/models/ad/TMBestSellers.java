/*
 * Best-seller items plus a widget title; the list starts empty, not null.
 */
package com.lannovel.models.ad;

import java.util.ArrayList;

public class TMBestSellers {
    public ArrayList<TMPopularAd> bestSellerItems = new ArrayList<>();
    public String widgetTitle;

}
