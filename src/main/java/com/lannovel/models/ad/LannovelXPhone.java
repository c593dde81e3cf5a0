/*
 * Phone product card data; prices, discounts and images are all single strings.
 */
package com.lannovel.models.ad;

public class LannovelXPhone  {
    public String cardType;
    public String discount;
    public String images;
    public String priceAfterSkuDiscount;
    public String productId;
    public String productName;
    public String productPrice;
    public String skuDiscount;
}
