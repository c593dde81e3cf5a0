package com.lannovel.cars.snbv2.menu;

import android.app.Dialog;
import android.content.Context;

import com.lannovel.R;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;

import java.util.ArrayList;

/**
 * Featured offers: a tap is handed to the listing screen, which acts on it.
 */
public class FeaturedMenuItem extends MenuItem<Object> {

    public FeaturedMenuItem() {
        layoutId = R.layout.cars_snb_featured_menu_item;
    }

    @Override
    public void setMenu(Menu menu) {
        super.setMenu(menu);
        if (title == null && context != null) {
            title = context.getString(R.string.cars_menu_featured);
        }
    }

    @Override
    public Dialog createDialog(Context context, ArrayList<Object> options) {
        return null;
    }
}
