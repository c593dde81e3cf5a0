package com.lannovel.quikrx.models;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/** The store's cart answer (getQuoteById), parsed by Gson: its items are the cart rows. */
public class LannovelXMyCartModel {
    @Expose
    private ArrayList<LannovelXMyCartListModel> items;

    public ArrayList<LannovelXMyCartListModel> getItems() {
        return items;
    }
}
