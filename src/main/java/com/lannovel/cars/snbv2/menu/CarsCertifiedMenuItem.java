package com.lannovel.cars.snbv2.menu;

import android.app.Dialog;
import android.content.Context;

import com.lannovel.R;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;

import java.util.ArrayList;

/**
 * Certified (assured) cars: a tap is handed to the listing screen, which acts on it.
 */
public class CarsCertifiedMenuItem extends MenuItem<Object> {

    public CarsCertifiedMenuItem() {
        layoutId = R.layout.cars_snb_certified_menu_item;
    }

    @Override
    public void setMenu(Menu menu) {
        super.setMenu(menu);
        if (title == null && context != null) {
            title = context.getString(R.string.cars_menu_certified);
        }
    }

    @Override
    public Dialog createDialog(Context context, ArrayList<Object> options) {
        return null;
    }
}
