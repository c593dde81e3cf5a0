/*
 * Sort menu entry that supplies no dialog, since createDialog returns null. When items are
 * selected, it lets the base MenuItem handle them and then collapses the inherited menu.
 */
package com.lannovel.quikrx.snbv2;

import android.app.Dialog;
import android.content.Context;

import com.lannovel.models.FilterModelNew;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;

import java.util.ArrayList;

public class HighToLowMenuItem extends MenuItem<FilterModelNew>
{
    @Override
    public final Dialog createDialog(Context context, ArrayList<FilterModelNew> arrayList)
    {
        return null;
    }

    /**
     * Runs the base handling first, then collapses the menu.
     */
    @Override
    public final void onItemsSelected(ArrayList<FilterModelNew> arrayList)
    {
        super.onItemsSelected(arrayList);
        menu.collapse();
    }
}
