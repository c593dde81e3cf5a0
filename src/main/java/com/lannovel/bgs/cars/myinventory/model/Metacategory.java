/*
 * Three public string fields, id, gid and name, with no behavior.
 */
package com.lannovel.bgs.cars.myinventory.model;

public class Metacategory {
    public String id;
    public String gid;
    public String name;

}
