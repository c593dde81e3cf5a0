package com.lannovel.cars.snbv2.menu;

import android.app.Dialog;
import android.content.Context;

import com.lannovel.R;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;

import java.util.ArrayList;

/**
 * Refurbished bikes: a tap is handed to the listing screen, which acts on it.
 */
public class RefurbishedMenuItem extends MenuItem<Object> {

    public RefurbishedMenuItem() {
        layoutId = R.layout.cars_snb_refurbished_menu_item;
    }

    @Override
    public void setMenu(Menu menu) {
        super.setMenu(menu);
        if (title == null && context != null) {
            title = context.getString(R.string.cars_menu_refurbished);
        }
    }

    @Override
    public Dialog createDialog(Context context, ArrayList<Object> options) {
        return null;
    }
}
