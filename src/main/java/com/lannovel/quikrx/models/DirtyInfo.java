/*
 * Gson data holder for a cart's dirty state: the list of affected DirtyItemList entries, a reason
 * string and a merge time, each read from the JSON key matching its field name.
 */
package com.lannovel.quikrx.models;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class DirtyInfo {
    /**
     * Not initialised, so getDirtyItemList returns null rather than an empty list when the key is
     * missing.
     */
    @Expose
    private ArrayList<DirtyItemList> dirtyItemList;
    @Expose
    private String dirtyReason;
    /**
     * Kept as an unparsed string; any date handling happens in the caller.
     */
    @Expose
    private String cartMergedTime;

    /**
     * 
     * @return
     *     The dirtyItemList
     */
    public ArrayList<DirtyItemList> getDirtyItemList() {
        return dirtyItemList;
    }

    /**
     * 
     * @param dirtyItemList
     *     The dirtyItemList
     */
    public void setDirtyItemList(ArrayList<DirtyItemList> dirtyItemList) {
        this.dirtyItemList = dirtyItemList;
    }

    /**
     * 
     * @return
     *     The dirtyReason
     */
    public String getDirtyReason() {
        return dirtyReason;
    }

    /**
     * 
     * @param dirtyReason
     *     The dirtyReason
     */
    public void setDirtyReason(String dirtyReason) {
        this.dirtyReason = dirtyReason;
    }

    /**
     *
     * @return
     *     The cartMergedTime
     */
    public String getCartMergedTime() {
        return cartMergedTime;
    }

    /**
     *
     * @param cartMergedTime
     *     The cartMergedTime
     */
    public void setCartMergedTime(String cartMergedTime) {
        this.cartMergedTime = cartMergedTime;
    }

}
