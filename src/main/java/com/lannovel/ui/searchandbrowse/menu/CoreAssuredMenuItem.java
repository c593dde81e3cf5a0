package com.lannovel.ui.searchandbrowse.menu;

import android.app.Dialog;
import android.content.Context;

import com.lannovel.R;

import java.util.ArrayList;

/**
 * Core assured: a tap is handed to the listing screen, which acts on it.
 */
public class CoreAssuredMenuItem extends MenuItem<Object> {

    public CoreAssuredMenuItem() {
        layoutId = R.layout.lannovel_flag_menu_item_snb;
    }

    @Override
    public void setMenu(Menu menu) {
        super.setMenu(menu);
        if (title == null && context != null) {
            title = context.getString(R.string.menu_core_assured);
        }
    }

    @Override
    public Dialog createDialog(Context context, ArrayList<Object> options) {
        return null;
    }
}
