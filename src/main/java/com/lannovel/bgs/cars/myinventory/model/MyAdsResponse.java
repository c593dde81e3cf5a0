/*
 * Paging and listing holder: hasPrev and hasNext are ints defaulting to 0, ads is a MyAds, the
 * rest are strings.
 */
package com.lannovel.bgs.cars.myinventory.model;

public class MyAdsResponse {

    public String showing;
    public String auth;
    public String adStyle;
    public String total;
    public String tp;
    public int hasPrev;
    public int hasNext;
    public String page;
    public MyAds ads;
    public String adStatus;

}
