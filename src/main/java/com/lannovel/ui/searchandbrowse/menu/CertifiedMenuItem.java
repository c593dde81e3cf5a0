package com.lannovel.ui.searchandbrowse.menu;

import android.app.Dialog;
import android.content.Context;

import com.lannovel.R;

import java.util.ArrayList;

/**
 * Certified: a tap is handed to the listing screen, which acts on it.
 */
public class CertifiedMenuItem extends MenuItem<Object> {

    public CertifiedMenuItem() {
        layoutId = R.layout.snb_certified_menu_item;
    }

    @Override
    public void setMenu(Menu menu) {
        super.setMenu(menu);
        if (title == null && context != null) {
            title = context.getString(R.string.menu_certified);
        }
    }

    @Override
    public Dialog createDialog(Context context, ArrayList<Object> options) {
        return null;
    }
}
