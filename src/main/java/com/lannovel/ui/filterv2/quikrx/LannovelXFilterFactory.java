/*
 * Builds the filter screen's collaborators from one form session and activity, storing each in
 * fields inherited from the base factory. Construction order follows the dependencies: the
 * analytics handler feeds the manager, the validator and apply handler feed the rule provider, and
 * the rule provider feeds the view factory, which the view manager then wraps. The manager is
 * linked to the view manager and the fetcher only at the end, once both exist.
 */
package com.lannovel.ui.filterv2.quikrx;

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

/**
 * Class for getting all the instances for Filter
 */
public class LannovelXFilterFactory extends BaseFilterFactory
{
    public LannovelXFilterFactory(FormSession formSession, AppCompatActivity activity)
    {
        session = formSession;
        analyticsHandler = new BaseAnalyticsHandler(formSession);
        manager = new BaseFilterManager(formSession, analyticsHandler, activity);
        validator = new BaseValidator();
        submitHandler = new BaseFilterApplyHandler(formSession, activity);
        // The rule provider takes the validator, manager and apply handler, so those three must
        // already be built here.
        ruleProvider = new BaseRuleProvider(formSession, validator, manager, submitHandler);
        viewFactory = new BaseViewFactory(formSession, activity, ruleProvider, submitHandler, analyticsHandler);
        // The view factory is given the apply-button creator for its submit widget before the view
        // manager starts using it.
        viewFactory.setSubmitWidgetCreator(new ApplyButtonWidgetCreator());
        viewManager = new BaseViewManager(formSession, viewFactory);
        filterFetcher = new LannovelXFilterFetcher(formSession, activity);
        mActivityResultManager = new NetworkActivityResultHandler(manager, activity);
        baseOptionMenuManager = new BaseOptionMenuManager(formSession, activity, analyticsHandler, viewManager, manager);
        // These setters close the loop between the manager and objects that were built after it,
        // so they must stay after both assignments.
        manager.setViewManager(viewManager);
        manager.setAttributeLoader(filterFetcher);
    }
}
