/*
 * Wraps one MyAdsResponse in a public field named response, null until set.
 */
package com.lannovel.bgs.cars.myinventory.model;

public class MyAdsModel {
    public MyAdsResponse response;

}
