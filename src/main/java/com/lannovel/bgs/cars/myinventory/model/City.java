/*
 * Holds a city's id and name as two public string fields.
 */
package com.lannovel.bgs.cars.myinventory.model;

public class City {
    public String id;
    public String name;

}
