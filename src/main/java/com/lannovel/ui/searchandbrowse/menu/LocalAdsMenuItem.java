package com.lannovel.ui.searchandbrowse.menu;

import android.app.Dialog;
import android.content.Context;

import com.lannovel.R;

import java.util.ArrayList;

/**
 * Local ads: a tap is handed to the listing screen, which acts on it.
 */
public class LocalAdsMenuItem extends MenuItem<Object> {

    public LocalAdsMenuItem() {
        layoutId = R.layout.snb_local_menu_item;
    }

    @Override
    public void setMenu(Menu menu) {
        super.setMenu(menu);
        if (title == null && context != null) {
            title = context.getString(R.string.menu_local_ads);
        }
    }

    @Override
    public Dialog createDialog(Context context, ArrayList<Object> options) {
        return null;
    }
}
