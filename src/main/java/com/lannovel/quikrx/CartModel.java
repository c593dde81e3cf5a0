package com.lannovel.quikrx;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * model class for cartdata
 */
class CartModel {
    /**
     * No default is assigned, so either list is null rather than empty when the response omits it.
     */
    @Expose
    private ArrayList<ItemListModel> newItems;

    @Expose
    private ArrayList<ItemListModel> oldItems;

    /**
     *
     * @return
     * The newItems
     */
    public ArrayList<ItemListModel> getNewItems() {
        return newItems;
    }

    /**
     *
     * @param newItems
     * The newItems
     */
    public void setNewItems(ArrayList<ItemListModel> newItems) {
        this.newItems = newItems;
    }

    /**
     *
     * @return
     * The oldItems
     */
    public ArrayList<ItemListModel> getOldItems() {
        return oldItems;
    }

    /**
     *
     * @param oldItems
     * The oldItems
     */
    public void setOldItems(ArrayList<ItemListModel> oldItems) {
        this.oldItems = oldItems;
    }
}
