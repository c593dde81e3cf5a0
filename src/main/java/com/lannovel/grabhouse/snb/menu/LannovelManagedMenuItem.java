package com.lannovel.grabhouse.snb.menu;

import android.app.Dialog;
import android.content.Context;

import com.lannovel.R;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;

import java.util.ArrayList;

/**
 * "Managed" item of a real-estate listing's action bar: a tap is handed to the listing screen,
 * which opens the managed rentals page for the listing's city and locality.
 */
public class LannovelManagedMenuItem extends MenuItem<Object> {

    public LannovelManagedMenuItem() {
        layoutId = R.layout.snb_lannovel_managed_menu_item;
    }

    @Override
    public void setMenu(Menu menu) {
        super.setMenu(menu);
        if (title == null && context != null) {
            title = context.getString(R.string.menu_lannovel_managed);
        }
    }

    @Override
    public Dialog createDialog(Context context, ArrayList<Object> options) {
        return null;
    }
}
