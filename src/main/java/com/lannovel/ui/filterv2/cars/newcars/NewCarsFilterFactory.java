/*
 * Wires the new-cars filter form the same way as BaseFilterFactory, differing in two objects.
 * NewCarsApplyHandler returns the selected filters to the calling activity, and
 * NewCarsFilterFetcher loads the new-cars filter list.
 */
package com.lannovel.ui.filterv2.cars.newcars;

import android.support.v7.app.AppCompatActivity;

import com.lannovel.ui.filterv2.base.ApplyButtonWidgetCreator;
import com.lannovel.ui.filterv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.filterv2.base.BaseFilterFactory;
import com.lannovel.ui.filterv2.base.BaseFilterManager;
import com.lannovel.ui.filterv2.base.BaseOptionMenuManager;
import com.lannovel.ui.filterv2.base.BaseValidator;
import com.lannovel.ui.filterv2.base.BaseViewManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseRuleProvider;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;

public class NewCarsFilterFactory extends BaseFilterFactory {

	public NewCarsFilterFactory(FormSession session, AppCompatActivity activity) {
		this.session = session;
		analyticsHandler = new BaseAnalyticsHandler(session);
		manager = new BaseFilterManager(session,analyticsHandler,activity);
		validator = new BaseValidator();
		// Built before the rule provider and view factory because both receive it; replacing it
		// here changes what applying the filter does.
		submitHandler = new NewCarsApplyHandler(session, activity);
		ruleProvider = new BaseRuleProvider(session, validator,manager, submitHandler);
		viewFactory = new BaseViewFactory(session, activity, ruleProvider, submitHandler,analyticsHandler);
		viewFactory.setSubmitWidgetCreator(new ApplyButtonWidgetCreator());
		viewManager = new BaseViewManager(session, viewFactory);
		filterFetcher = new NewCarsFilterFetcher(session, activity);
		mActivityResultManager = new NetworkActivityResultHandler(manager, activity);
		baseOptionMenuManager = new BaseOptionMenuManager(session,activity,analyticsHandler,viewManager,manager);
		// The manager gets its view manager and loader only after both exist.
		manager.setViewManager(viewManager);
		manager.setAttributeLoader(filterFetcher);
	}

}
