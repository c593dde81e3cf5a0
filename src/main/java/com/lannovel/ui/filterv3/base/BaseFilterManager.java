package com.lannovel.ui.filterv3.base;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.filterv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.SubmitHandler;

/**
 * Loads the filter form's attributes and shows them in the two panes; the apply handler applies
 * the chosen values.
 */
public class BaseFilterManager extends com.lannovel.ui.filterv2.base.BaseFilterManager {

    public BaseFilterSaveHandler saveHandler;
    public SubmitHandler applyHandler;

    public BaseFilterManager(FormSession session, BaseAnalyticsHandler analyticsHandler, AppCompatActivity activity) {
        super(session, analyticsHandler, activity);
    }

    public BaseFilterManager(FormSession session, BaseAnalyticsHandler analyticsHandler, AppCompatActivity activity, String title) {
        super(session, analyticsHandler, activity, title);
    }
}
