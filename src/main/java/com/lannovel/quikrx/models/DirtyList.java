/*
 * Plain holder for one line of a changed-price notice: a title, a reason and old and new prices,
 * all strings with no parsing or checks.
 */
package com.lannovel.quikrx.models;

public class DirtyList {
    private String dirtyNewPrice, dirtyOldPrice, dirtyReason, dirtyTitle;

    /**
     * Takes title, reason, old price, new price in that order; the two prices go through their
     * setters, so any logic added there also runs at construction.
     */
    public DirtyList(String title, String reason, String oldPrice, String newPrice) {
        this.dirtyTitle = title;
        this.dirtyReason = reason;
        setDirtyOldPrice(oldPrice);
        setDirtyNewPrice(newPrice);
    }

    public String getDirtyNewPrice() {
        return dirtyNewPrice;
    }

    public void setDirtyNewPrice(String dirtyNewPrice) {
        this.dirtyNewPrice = dirtyNewPrice;
    }

    public String getDirtyOldPrice() {
        return dirtyOldPrice;
    }

    public void setDirtyOldPrice(String dirtyOldPrice) {
        this.dirtyOldPrice = dirtyOldPrice;
    }

    public String getDirtyReason() {
        return dirtyReason;
    }

    public void setDirtyReason(String dirtyReason) {
        this.dirtyReason = dirtyReason;
    }

    public String getDirtyTitle() {
        return dirtyTitle;
    }

    public void setDirtyTitle(String dirtyTitle) {
        this.dirtyTitle = dirtyTitle;
    }
}
