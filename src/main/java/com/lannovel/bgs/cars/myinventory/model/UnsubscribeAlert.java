/*
 * Same three string fields as DeleteAd: direct, required and type.
 */
package com.lannovel.bgs.cars.myinventory.model;

public class  UnsubscribeAlert {
    public String direct;
    public String required;
    public String type;

}
