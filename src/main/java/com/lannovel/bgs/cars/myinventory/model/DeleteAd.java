/*
 * Three public string fields, direct, required and type, with no behavior.
 */
package com.lannovel.bgs.cars.myinventory.model;

public class DeleteAd {
    public String direct;
    public String required;
    public String type;

}
