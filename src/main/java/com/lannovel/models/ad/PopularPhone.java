/*
 * Holds a brand's name and logo URL string.
 */
package com.lannovel.models.ad;

public class PopularPhone {
    public String brandName;
    public String logoURL;
}
