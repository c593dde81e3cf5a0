/*
 * Gson data holder splitting cart items into two lists of ItemListModel, newItems and oldItems,
 * read from JSON keys of the same names; neither list is initialised, so either getter returns
 * null when its key is absent.
 */
package com.lannovel.quikrx.models;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class CartModel {
    @Expose
    private ArrayList<ItemListModel> newItems;
    @Expose
    private ArrayList<ItemListModel> oldItems;

    /**
     * @return The newItems
     */
    public ArrayList<ItemListModel> getNewItems() {
        return newItems;
    }

    /**
     * @param newItems The newItems
     */
    public void setNewItems(ArrayList<ItemListModel> newItems) {
        this.newItems = newItems;
    }

    /**
     * @return The oldItems
     */
    public ArrayList<ItemListModel> getOldItems() {
        return oldItems;
    }

    /**
     * @param oldItems The oldItems
     */
    public void setOldItems(ArrayList<ItemListModel> oldItems) {
        this.oldItems = oldItems;
    }

}
