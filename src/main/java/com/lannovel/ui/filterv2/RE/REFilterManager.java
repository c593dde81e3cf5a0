package com.lannovel.ui.filterv2.RE;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.filterv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.filterv2.base.BaseFilterManager;
import com.lannovel.ui.postadv2.FormSession;

/**
 * The homes filter form; its title names what is searched (e.g. "For Rent Pune").
 */
public class REFilterManager extends BaseFilterManager {

    public REFilterManager(FormSession session, BaseAnalyticsHandler analyticsHandler, AppCompatActivity activity, String subtitle) {
        super(session, analyticsHandler, activity, subtitle);
    }
}
