/*
 * Builds and holds the collaborators a filter form needs and exposes them through the FormFactory
 * getters. The two-argument constructor creates them in dependency order and then gives the filter
 * manager its view manager and attribute loader. Subclasses such as the jobs and new-cars
 * factories rely on the empty constructor and assign the public fields themselves, swapping
 * individual components.
 */
package com.lannovel.ui.filterv2.base;

import android.support.v7.app.AppCompatActivity;

import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.ActivityResultManager;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.AttributeLoader;
import com.lannovel.ui.postadv2.FormFactory;
import com.lannovel.ui.postadv2.FormManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.OptionMenuManager;
import com.lannovel.ui.postadv2.RuleProvider;
import com.lannovel.ui.postadv2.SubCategorySelector;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.ViewFactory;
import com.lannovel.ui.postadv2.ViewManager;
import com.lannovel.ui.postadv2.base.BaseRuleProvider;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;

/**
 * Fields are public and mutable so subclass constructors can fill them. The getters return
 * whatever the fields hold at call time.
 */
public class BaseFilterFactory implements FormFactory{
    public FormSession session;
    public BaseViewFactory viewFactory;
    public BaseFilterManager manager;
    public BaseViewManager viewManager;
    public SubmitHandler submitHandler;
    public RuleProvider ruleProvider;
    public Validator validator;
    public AnalyticsHandler analyticsHandler;
    public BaseOptionMenuManager baseOptionMenuManager;
    public ActivityResultManager mActivityResultManager;
    public  AttributeLoader filterFetcher;

    /**
     * Leaves every field null, so the getters return null until a subclass constructor assigns the
     * fields.
     */
    public BaseFilterFactory(){

    }

    public BaseFilterFactory(FormSession session, AppCompatActivity activity) {
        this.session = session;
        analyticsHandler = new BaseAnalyticsHandler(session);
        manager = new BaseFilterManager(session,analyticsHandler,activity);
        validator = new BaseValidator();
        // The same submit handler instance is passed to the rule provider and the view factory,
        // and getSubmitHandler returns it.
        submitHandler = new BaseFilterApplyHandler(session, activity);
        ruleProvider = new BaseRuleProvider(session, validator,manager, submitHandler);
        viewFactory = new BaseViewFactory(session, activity, ruleProvider, submitHandler,analyticsHandler);
        viewFactory.setSubmitWidgetCreator(new ApplyButtonWidgetCreator());
        viewManager = new BaseViewManager(session, viewFactory);
        // The default attribute loader; subclasses change how attributes are fetched by assigning
        // a different object here.
        filterFetcher = new BaseFilterFetcher(session, activity);
        mActivityResultManager = new NetworkActivityResultHandler(manager, activity);
        baseOptionMenuManager = new BaseOptionMenuManager(session,activity,analyticsHandler,viewManager,manager);
        // These setters need the view manager and fetcher built above, so they stay at the end.
        manager.setViewManager(viewManager);
        manager.setAttributeLoader(filterFetcher);
    }
    @Override
    public ViewManager getViewManager() {
        return viewManager;
    }

    @Override
    public ViewFactory getViewFactory() {
        return viewFactory;
    }

    @Override
    public AnalyticsHandler getAnalyticsHandler() {
        return null;
    }

    @Override
    public AttributeLoader<? extends FormAttributes> getAttributeLoader() {
        return filterFetcher;
    }

    @Override
    public FormManager getFormManager() {
        return manager;
    }

    @Override
    public SubCategorySelector getSubCategorySelector() {
        return null;
    }

    @Override
    public SubmitHandler getSubmitHandler() {
        return submitHandler;
    }

    @Override
    public OptionMenuManager getOptionMenuManager() {
        return baseOptionMenuManager;
    }

    @Override
    public ActivityResultManager getNetworkActivityResultHandler() {
        return mActivityResultManager;
    }

    @Override
    public Validator getValidator() {
        return validator;
    }

}
