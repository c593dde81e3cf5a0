package com.lannovel.ui.searchandbrowse.menu;

import android.app.Dialog;
import android.content.Context;

import com.lannovel.R;

import java.util.ArrayList;

/**
 * Create alert: a tap is handed to the listing screen, which acts on it.
 */
public class CreateAlertMenuItem extends MenuItem<Object> {

    public CreateAlertMenuItem(Context context) {
        super(context);
        title = context.getString(R.string.menu_create_alert);
        layoutId = R.layout.snb_menu_item;
    }

    @Override
    public Dialog createDialog(Context context, ArrayList<Object> options) {
        return null;
    }
}
