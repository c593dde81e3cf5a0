/*
 * One best-seller item; every value, prices and rating included, is a string.
 */
package com.lannovel.models.ad;

public class TMPopularAd {
    public String itemId;
    public String itemImage;
    public String itemMRP;
    public String itemPrice;
    public String itemRating;
    public String itemSimsScore;
    public String itemTitle;
    public String itemURL;
}
