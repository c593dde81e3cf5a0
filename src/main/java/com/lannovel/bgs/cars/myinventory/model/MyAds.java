package com.lannovel.bgs.cars.myinventory.model;

import java.util.List;

/**
 * The ads of one page of the dealer's ads answer.
 */
public class MyAds {
    public List<MyAd> ad;
}
