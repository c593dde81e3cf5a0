package com.lannovel.ui.filterv2.RE;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.ui.filterv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.filterv2.base.BaseFilterManager;
import com.lannovel.ui.filterv2.base.BaseViewManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.OptionMenuManager;

/**
 * The homes filter form's menu: Clear drops every chosen value.
 */
public class REFilterOptionMenuManager implements OptionMenuManager {
    public final FormSession session;
    public final AppCompatActivity activity;
    public final BaseAnalyticsHandler analyticsHandler;
    public final BaseViewManager viewManager;
    public final BaseFilterManager filterManager;

    public REFilterOptionMenuManager(FormSession session, AppCompatActivity activity, BaseAnalyticsHandler analyticsHandler, BaseViewManager viewManager, BaseFilterManager filterManager) {
        this.session = session;
        this.activity = activity;
        this.analyticsHandler = analyticsHandler;
        this.viewManager = viewManager;
        this.filterManager = filterManager;
    }

    @Override
    public boolean createMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.filter_clear, Menu.NONE, R.string.filter_clear).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean handleItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.filter_clear) {
            return false;
        }
        filterManager.setup();
        return true;
    }
}
