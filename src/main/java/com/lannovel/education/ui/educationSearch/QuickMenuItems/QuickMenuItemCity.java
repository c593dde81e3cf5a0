/*
 * A quick-menu item that reuses the city_menu layout and offers no dialog. Its click listener is
 * the one held by the MenuItem base class. getValue reports the public menuValue field, which
 * callers assign.
 */
package com.lannovel.education.ui.educationSearch.QuickMenuItems;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lannovel.R;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;

import java.util.ArrayList;

/*
Custom City menu Item
 */
public class QuickMenuItemCity extends MenuItem<View>
{
    /**
     * The view of the item's layout that shows the chosen value.
     */
    public int valueViewId;

    /**
     * Stays null until a caller assigns it; getValue returns it unchanged.
     */
    public Integer menuValue;

    public QuickMenuItemCity()
    {
        this.layoutId = R.layout.city_menu;
    }

    @Override
    public View.OnClickListener getClickListener()
    {
        return clickListener;
    }

    @Override
    public Integer getValue()
    {
        return menuValue;
    }
    @Override
    public Dialog createDialog(Context context, ArrayList selected)
    {
        // Returning null means this item never supplies a picker dialog.
        return null;
    }

}
