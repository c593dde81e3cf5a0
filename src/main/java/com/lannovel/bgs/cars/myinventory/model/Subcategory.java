/*
 * Same shape as Metacategory: public string fields id, gid and name.
 */
package com.lannovel.bgs.cars.myinventory.model;

public class Subcategory {
    public String id;
    public String gid;
    public String name;

}
