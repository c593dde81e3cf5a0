package com.lannovel.cars.snbv2.menu;

import android.app.Dialog;
import android.content.Context;

import com.lannovel.R;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;

import java.util.ArrayList;

/**
 * Inspected cars: a tap is handed to the listing screen, which acts on it.
 */
public class InspectMenuItem extends MenuItem<Object> {

    public InspectMenuItem() {
        layoutId = R.layout.cars_snb_inspect_menu_item;
    }

    @Override
    public void setMenu(Menu menu) {
        super.setMenu(menu);
        if (title == null && context != null) {
            title = context.getString(R.string.cars_menu_inspected);
        }
    }

    @Override
    public Dialog createDialog(Context context, ArrayList<Object> options) {
        return null;
    }
}
