/*
 * A discipline quick-menu item that inflates the city_menu layout, returns the base class's click
 * listener, and never creates a dialog. It does not override getValue, so its value comes from
 * MenuItem.
 */
package com.lannovel.education.ui.educationSearch.QuickMenuItems;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lannovel.R;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;

import java.util.ArrayList;

public class QuickMenuItemDiscipline extends MenuItem<View>
{
    /**
     * The view of the item's layout that shows the chosen value.
     */
    public int valueTextViewId;

    public QuickMenuItemDiscipline()
    {
        // Shares the city layout with the city and course items.
        this.layoutId = R.layout.city_menu;
    }

    @Override
    public View.OnClickListener getClickListener()
    {
        return clickListener;
    }

    @Override
    public Dialog createDialog(Context context, ArrayList selected)
    {
        // Callers receive null, meaning no picker dialog is offered.
        return null;
    }
}
