/*
 * Assembles the collaborators of the jobs filter form with the same wiring as BaseFilterFactory,
 * except that attributes come from JobsFilterFetcher. Construction order matters: the analytics
 * handler feeds the manager and view factory, the validator, manager and submit handler feed the
 * rule provider, and the rule provider feeds the view factory that the view manager wraps.
 */
package com.lannovel.ui.filterv2.Jobs;

import android.support.v7.app.AppCompatActivity;

import com.lannovel.ui.filterv2.base.ApplyButtonWidgetCreator;
import com.lannovel.ui.filterv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.filterv2.base.BaseFilterApplyHandler;
import com.lannovel.ui.filterv2.base.BaseFilterFactory;
import com.lannovel.ui.filterv2.base.BaseFilterManager;
import com.lannovel.ui.filterv2.base.BaseOptionMenuManager;
import com.lannovel.ui.filterv2.base.BaseValidator;
import com.lannovel.ui.filterv2.base.BaseViewManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseRuleProvider;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;

public class JobsFilterFactory extends BaseFilterFactory {

	public JobsFilterFactory(FormSession session, AppCompatActivity activity) {
		this.session = session;
		analyticsHandler = new BaseAnalyticsHandler(session);
		manager = new BaseFilterManager(session,analyticsHandler,activity);
		validator = new BaseValidator();
		submitHandler = new BaseFilterApplyHandler(session, activity);
		ruleProvider = new BaseRuleProvider(session, validator,manager, submitHandler);
		viewFactory = new BaseViewFactory(session, activity, ruleProvider, submitHandler,analyticsHandler);
		viewFactory.setSubmitWidgetCreator(new ApplyButtonWidgetCreator());
		viewManager = new BaseViewManager(session, viewFactory);
		// Replaces the base fetcher, so the manager uses the jobs-specific query once
		// setAttributeLoader below runs.
		filterFetcher = new JobsFilterFetcher(session, activity);
		mActivityResultManager = new NetworkActivityResultHandler(manager, activity);
		baseOptionMenuManager = new BaseOptionMenuManager(session,activity,analyticsHandler,viewManager,manager);
		// Both setters come last because the view manager and fetcher must already exist when the
		// manager receives them.
		manager.setViewManager(viewManager);
		manager.setAttributeLoader(filterFetcher);
	}

}
