/*
 * Plain holder for one seller offer: id, name, inventory and price, all kept as strings, so
 * callers parse inventory and price themselves. The no-arg constructor leaves every field null
 * until the setters are called.
 */
package com.lannovel.quikrx.models;

public class SellerInfoModel {

    private String sellerId;
    private String sellerName;
    private String sellerInventory, sellerPrice;

    public SellerInfoModel(String sellerId, String sellerName, String sellerInventory, String sellerPrice) {
        this.sellerId = sellerId;
        this.sellerName = sellerName;
        this.sellerInventory = sellerInventory;
        this.sellerPrice = sellerPrice;
    }


    public SellerInfoModel() {

    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellerInventory() {
        return sellerInventory;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerPrice() {
        return sellerPrice;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerInventory(String sellerInventory) {
        this.sellerInventory = sellerInventory;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setSellerPrice(String sellerPrice) {
        this.sellerPrice = sellerPrice;
    }
}
