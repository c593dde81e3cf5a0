/*
 * Similar items plus a widget title; the list starts empty, so an absent key leaves an empty list.
 */
package com.lannovel.models.ad;

import java.util.ArrayList;

public class SimilarAdsResponse {
    public ArrayList<SimilarAd> similarItems = new ArrayList<>();
    public String widgetTitle;
}
