/*
 * Builds and wires the quick filter bar for a listing screen. The constructor creates the shared
 * form session. init loads that session from the given extras and connects one loader, form
 * manager, submit handler, view factory and widget, all sharing that session. It then adds the
 * widget to the filter bar wrapper if the layout has one. init must run before factory or
 * quickFilterView are used, because both stay null until then.
 */
package com.lannovel.ui.filterv3.adsnearyou.quickfilter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.filterv3.adsnearyou.AdsNearYouFilterFetcher;
import com.lannovel.ui.filterv3.base.BaseViewManager;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class QuickFilterManager {

    public BaseQuickFilterFactory factory;
    public final BaseFormSession session;
    /** The quick filter bar, shown in the listing's filter bar place. */
    public QuickFilterWidget quickFilterView;

    public QuickFilterManager(AppCompatActivity activity) {
        this.session = new BaseFormSession(activity);
    }

    public void init(AppCompatActivity activity, Bundle extras) {
        Intent intent = new Intent();
        // The extras are wrapped in a blank Intent because the session loads its state from an
        // intent.
        intent.putExtras(extras);
        session.loadFromIntent(intent);
        BaseQuickFilterFactory baseFormFactory = new BaseQuickFilterFactory();
        BaseFormSession session = this.session;
        AdsNearYouFilterFetcher attributeLoader = new AdsNearYouFilterFetcher(session, activity);
        QuickFilterFormManager quickFilterFormManager = new QuickFilterFormManager(session, null, activity);
        baseFormFactory.formManager = quickFilterFormManager;
        QuickFilterSubmitHandler quickFilterSubmitHandler = new QuickFilterSubmitHandler();
        quickFilterSubmitHandler.session = session;
        quickFilterSubmitHandler.activity = activity;
        QuickFilterViewFactory quickFilterViewFactory = new QuickFilterViewFactory();
        quickFilterViewFactory.submitHandler = quickFilterSubmitHandler;
        quickFilterViewFactory.activity = activity;
        quickFilterViewFactory.session = session;
        // The widget and the view factory share one QuickFilterSubmitHandler, so a submit from
        // either path applies filters the same way.
        quickFilterView = new QuickFilterWidget(activity, session, quickFilterSubmitHandler);
        quickFilterViewFactory.widget = quickFilterView;
        android.view.ViewGroup wrapper = activity.findViewById(com.lannovel.R.id.filter_facet_bar_wrapper_view);
        // If the layout has no wrapper view, the widget is built but never shown.
        if (wrapper != null) {
            wrapper.addView(quickFilterView);
        }
        BaseViewManager baseViewManager = new BaseViewManager(session, quickFilterViewFactory);
        // The view manager and the attribute loader are assigned after the form manager is
        // constructed, so the form manager must not rely on them before init returns.
        quickFilterFormManager.viewManager = baseViewManager;
        quickFilterFormManager.attributeLoader = attributeLoader;
        this.factory = baseFormFactory;
        // This repeats the null dialog listener that QuickFilterFormManager.onCreate also sets.
        baseFormFactory.formManager.setDialogListener(null);
    }
}
