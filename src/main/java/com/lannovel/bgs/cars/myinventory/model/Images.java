/*
 * Holds two image strings, image1 and image2, both null until set.
 */
package com.lannovel.bgs.cars.myinventory.model;

public class Images {
    public String image1;
    public String image2;
}
