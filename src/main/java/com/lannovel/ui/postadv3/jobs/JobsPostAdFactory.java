/*
 * Builds and wires the components of a jobs ad-posting form for one session and activity, then
 * hands them out through the FormFactory getters. The constructor creates each component once, in
 * dependency order: analytics and the validator come first because the submit handler, page
 * manager, rule provider and view factory all take them. The rule provider needs the page manager
 * and submit handler, and the view manager needs the view factory. Links that would otherwise form
 * cycles are set afterwards through public fields on the page manager and the submit handler.
 */
package com.lannovel.ui.postadv3.jobs;

import com.lannovel.ui.postadv2.ActivityResultManager;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.FormDraftHandler;
import com.lannovel.ui.postadv2.FormFactory;
import com.lannovel.ui.postadv2.FormManager;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.OptionMenuManager;
import com.lannovel.ui.postadv2.SubCategorySelector;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.ViewFactory;
import com.lannovel.ui.postadv2.ViewManager;
import com.lannovel.ui.postadv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.postadv2.base.BaseCategorySelector;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BaseOptionMenuManager;
import com.lannovel.ui.postadv2.base.BasePostAdFormDraftHandler;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.BaseViewManager;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;
import com.lannovel.ui.postadv2.jobs.JobsPostAdSubmitHandler;
import com.lannovel.ui.postadv2.jobs.JobsSubCategorySelector;
import com.lannovel.ui.postadv3.base.BaseAttributeLoader;
import com.lannovel.ui.postadv3.base.BasePostAdFormPageManagerV3;
import com.lannovel.ui.postadv3.base.BaseRuleProvider;
import com.lannovel.ui.postadv3.base.BaseViewFactory;

import java.util.HashMap;

public class JobsPostAdFactory implements FormFactory
{

    public final BaseViewFactory viewFactory;
    public final BaseOptionMenuManager optionMenuManager;
    public final BaseViewManager viewManager;
    public final JobsSubCategorySelector subCategorySelector;
    public final BasePostAdFormDraftHandler formDraftHandler;
    public final BaseAnalyticsHandler analyticsHandler;
    public final JobsPostAdSubmitHandler submitHandler;
    public final BasePostAdFormPageManagerV3 formPageManager;
    public final BaseValidator validator;
    public final NetworkActivityResultHandler activityResultHandler;

    /**
     * Every component built here gets the same session, so they all read and write one form state.
     */
    public JobsPostAdFactory(BaseFormSession baseFormSession, GenericFormActivity activity)
    {

        BaseCategorySelector baseCategorySelector = new BaseCategorySelector(baseFormSession, activity);
        HashMap<String, String> addMap = new HashMap<>();
        analyticsHandler = new BaseAnalyticsHandler(baseFormSession);
        BaseAttributeLoader baseAttributeLoader = new BaseAttributeLoader(baseFormSession, analyticsHandler);
        validator = new BaseValidator();
        submitHandler = new JobsPostAdSubmitHandler(baseFormSession, validator, analyticsHandler, activity);
        formPageManager = new BasePostAdFormPageManagerV3(baseFormSession, analyticsHandler, activity);
        // Built only after the validator, page manager and submit handler exist, because it takes
        // all three.
        BaseRuleProvider baseRuleProvider = new BaseRuleProvider(baseFormSession, validator, formPageManager, submitHandler);
        subCategorySelector = new JobsSubCategorySelector(baseFormSession, activity);
        viewFactory = new BaseViewFactory(baseFormSession,
                activity , baseRuleProvider,
                submitHandler, analyticsHandler, validator);
        viewManager = new BaseViewManager(baseFormSession, baseRuleProvider, submitHandler, viewFactory);
        // These assignments come after construction because the page manager was built before the
        // view manager, attribute loader and category selector it uses here; moving them earlier
        // would leave these fields unset.
        formPageManager.activity = activity;
        formPageManager.attributeLoader = baseAttributeLoader;
        formPageManager.viewManager = viewManager;
        // The page manager receives the generic BaseCategorySelector, while getSubCategorySelector
        // hands out the JobsSubCategorySelector built above.
        formPageManager.subCategorySelector = baseCategorySelector;
        // The submit handler was built before the view manager existed, so this link is set here.
        submitHandler.viewManager = viewManager;
        optionMenuManager = new BaseOptionMenuManager();
        // Takes the page manager after its fields are set, so the handler sees the fully wired
        // instance.
        activityResultHandler = new NetworkActivityResultHandler(formPageManager, activity);
        formDraftHandler = new BasePostAdFormDraftHandler(activity, baseFormSession);
        // Attached last, so the submit handler has no draft handler until this line runs.
        submitHandler.draftHandler = formDraftHandler;
    }
    /**
     * Each getter returns the field set once in the constructor, so callers share one instance per
     * factory.
     */
    @Override
    public final ViewFactory getViewFactory() {
        return viewFactory;
    }

    @Override
    public final OptionMenuManager getOptionMenuManager() {
        return optionMenuManager;
    }

    @Override
    public final ViewManager getViewManager() {
        return viewManager;
    }

    @Override
    public final SubCategorySelector getSubCategorySelector() {
        return subCategorySelector;
    }

    @Override
    public final FormDraftHandler getDraftHandler() {
        return formDraftHandler;
    }

    @Override
    public final ActivityResultManager getActivityResultManager() {
        return activityResultHandler;
    }

    @Override
    public final SubmitHandler getSubmitHandler() {
        return submitHandler;
    }

    @Override
    public final FormManager getFormManager() {
        return formPageManager;
    }

    @Override
    public final Validator getValidator() {
        return validator;
    }

    @Override
    public final AnalyticsHandler getAnalyticsHandler() {
        return analyticsHandler;
    }
}
