/*
 * Plain data holder for an option's price, type, description and title.
 */
package com.lannovel.cars.vapV2.vapsections;

public class AncillaryOptionsModel {

    public int price;

    public String type;

    public String description;

    public String title;

}
