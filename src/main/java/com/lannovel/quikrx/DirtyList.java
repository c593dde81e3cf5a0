/*
 * Holds the four display values of one changed item: title, reason, old price and new price.
 * Values come in through the constructor and are read back or replaced through plain getters and
 * setters.
 */
package com.lannovel.quikrx;

/**
 * List Model with Attributes
 */

public class DirtyList {
    private String dirtyTitle;
    private String dirtyReason;
    private String dirtyOldPrice;
    private String dirtyNewPrice;


    /**
     * All four parameters are Strings in the order title, reason, old price, new price; swapping
     * any two still compiles.
     */
    public DirtyList(String title, String reason, String oldPrice, String newPrice) {
        dirtyTitle = title;
        dirtyReason = reason;
        // The two prices go through their setters rather than direct assignment, so any change
        // made to those setters also affects construction.
        setDirtyOldPrice(oldPrice);
        setDirtyNewPrice(newPrice);


    }

    public String getDirtyTitle() {
        return dirtyTitle;
    }

    public void setDirtyTitle(String dirtyTitle) {
        this.dirtyTitle = dirtyTitle;
    }

    public String getDirtyReason() {
        return dirtyReason;
    }

    public void setDirtyReason(String dirtyReason) {
        this.dirtyReason = dirtyReason;
    }

    public String getDirtyOldPrice() {
        return dirtyOldPrice;
    }

    public void setDirtyOldPrice(String oldPrice) {
        this.dirtyOldPrice = oldPrice;
    }

    public String getDirtyNewPrice() {
        return dirtyNewPrice;
    }

    public void setDirtyNewPrice(String dirtyNewPrice) {
        this.dirtyNewPrice = dirtyNewPrice;
    }
}
