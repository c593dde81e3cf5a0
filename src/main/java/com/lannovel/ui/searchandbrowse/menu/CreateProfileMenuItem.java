package com.lannovel.ui.searchandbrowse.menu;

import android.app.Dialog;
import android.content.Context;

import com.lannovel.R;

import java.util.ArrayList;

/**
 * Create profile: a tap is handed to the listing screen, which acts on it.
 */
public class CreateProfileMenuItem extends MenuItem<Object> {

    public CreateProfileMenuItem() {
        layoutId = R.layout.snb_menu_item;
    }

    @Override
    public void setMenu(Menu menu) {
        super.setMenu(menu);
        if (title == null && context != null) {
            title = context.getString(R.string.menu_create_profile);
        }
    }

    @Override
    public Dialog createDialog(Context context, ArrayList<Object> options) {
        return null;
    }
}
