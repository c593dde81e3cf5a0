package com.lannovel.ui.searchandbrowse.menu;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lannovel.R;

import java.util.ArrayList;

/**
 * One item of a listing screen's Menu. T is the type of the options the item offers.
 */
public abstract class MenuItem<T> {

    public Context context;
    public Menu menu;
    /**
     * The item's view in the menu row, once drawn.
     */
    public View view;
    public String title;
    public int layoutId = R.layout.snb_menu_item;
    public float weight = 1f;
    /**
     * The options the item offers, and the filters they stand for.
     */
    public ArrayList options = new ArrayList();
    public ArrayList filterModels = new ArrayList();
    /** The preset filters a sort item offers (the store listing's sorts). */
    public java.util.List models;
    /** What the item stands for, for the screen that acts on it (e.g. "ASSURED"). */
    public String tag;
    public int selectedPosition;
    public int previousPosition;
    public View.OnClickListener clickListener;
    /**
     * Icons of the item, plain and selected.
     */
    public int iconId;
    public int selectedIconId;

    public MenuItem() {
    }

    public MenuItem(Context context) {
        this.context = context;
    }

    /**
     * The dialog that offers the item's options, or null when a tap goes to the screen.
     */
    public abstract Dialog createDialog(Context context, ArrayList<T> options);

    /**
     * The user picked options of the item: the screen is told.
     */
    public void onItemsSelected(ArrayList<T> selected) {
        if (menu != null && menu.listener != null) {
            menu.listener.onMenuItemClick(this);
        }
    }

    /** Replaces the item's options. */
    public void setItems(ArrayList items) {
        options.clear();
        if (items != null) {
            options.addAll(items);
        }
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
        if (context == null && menu != null) {
            context = menu.context;
        }
    }

    public void setListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public Object getValue() {
        return null;
    }

    /**
     * Back to the first option.
     */
    public void reset() {
        previousPosition = 0;
        selectedPosition = 0;
        if (view != null) {
            view.setSelected(false);
        }
    }
}
