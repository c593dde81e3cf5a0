package com.lannovel.cars.newcars.snb;

import android.app.Dialog;
import android.content.Context;

import com.lannovel.ui.searchandbrowse.menu.MenuItem;

import java.util.ArrayList;

/**
 * The one item of the new cars listing's menu bar (the filter counts by brand, model, body type,
 * fuel and transmission); a tap goes to the menu (NewCarsMenu), which opens the filters.
 */
public class NewCarMenuItem extends MenuItem<Object> {

    @Override
    public Dialog createDialog(Context context, ArrayList<Object> options) {
        return null;
    }
}
