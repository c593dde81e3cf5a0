package com.lannovel.quikrx;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Model for Dirty Items
 */

 class DirtyInfo {

    @Expose
    private String dirtyReason;
    /**
     * cartMergedTime stays the raw string sent; no date parsing happens here.
     */
    @Expose
    private String cartMergedTime;
    /**
     * Elements are DirtyItemList, a different type from DirtyList. The list is null when the key
     * is absent.
     */
    @Expose
    private ArrayList<DirtyItemList> dirtyItemList;

    /**
     *
     * @return
     * The dirtyReason
     */
    public String getDirtyReason() {
        return dirtyReason;
    }

    /**
     *
     * @param dirtyReason
     * The dirtyReason
     */
    public void setDirtyReason(String dirtyReason) {
        this.dirtyReason = dirtyReason;
    }

    /**
     *
     * @return
     * The cartMergedTime
     */
    public String getCartMergedTime() {
        return cartMergedTime;
    }

    /**
     *
     * @param cartMergedTime
     * The cartMergedTime
     */
    public void setCartMergedTime(String cartMergedTime) {
        this.cartMergedTime = cartMergedTime;
    }

    /**
     *
     * @return
     * The dirtyItemList
     */
    public ArrayList<DirtyItemList> getDirtyItemList() {
        return dirtyItemList;
    }

    /**
     *
     * @param dirtyItemList
     * The dirtyItemList
     */
    public void setDirtyItemList(ArrayList<DirtyItemList> dirtyItemList) {
        this.dirtyItemList = dirtyItemList;
    }
}
