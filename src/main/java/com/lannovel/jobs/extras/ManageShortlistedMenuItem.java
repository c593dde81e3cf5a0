package com.lannovel.jobs.extras;

import android.app.Dialog;
import android.content.Context;

import com.lannovel.ui.searchandbrowse.menu.MenuItem;

import java.util.ArrayList;

public class ManageShortlistedMenuItem extends MenuItem<Object> {
    @Override
    public final Dialog createDialog(Context context, ArrayList cars) {
        // Returns null, so this item opens no dialog.
        return null;
    }

    @Override
    public final void onItemsSelected(ArrayList cars) {
        super.onItemsSelected(cars);
        // Collapses the menu only after the base class has handled the selection.
        menu.collapse();

    }
}
