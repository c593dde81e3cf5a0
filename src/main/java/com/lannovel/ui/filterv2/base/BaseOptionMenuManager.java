/*
 * Supplies the filter screen's options menu: createMenu inflates the filter menu, and
 * handleItemSelected turns the reset item into a call to BaseFilterManager.setup followed by a
 * reset analytics event.
 */
package com.lannovel.ui.filterv2.base;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.lannovel.R;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.OptionMenuManager;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class BaseOptionMenuManager implements OptionMenuManager
{
    public final GenericFormActivity activity;
    public final BaseAnalyticsHandler analyticsHandler;
    public final BaseFilterManager filterManager;

    public BaseOptionMenuManager(BaseFormSession session, GenericFormActivity activity,
                                 BaseAnalyticsHandler analyticsHandler, BaseViewManager viewManager, BaseFilterManager filterManager)
    {
        this.activity = activity;
        this.analyticsHandler = analyticsHandler;
        this.filterManager = filterManager;
    }

    @Override
    public boolean createMenu(Menu menu)
    {
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.filtermenu, menu);

        return true;
    }

    @Override
    public boolean handleItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.reset:
                // setup clears every attribute's selection and rebuilds the widgets, so a reset
                // leaves no filter applied.
                filterManager.setup();

                //Analytics
                analyticsHandler.trackResetClick();
                break;

            default:
                // Returning false for any other item leaves it to the activity's default menu
                // handling.
                return false;
        }
        return true;
    }
}
