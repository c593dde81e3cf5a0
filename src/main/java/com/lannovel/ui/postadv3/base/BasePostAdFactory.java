/*
 * Builds one set of post-ad form collaborators for a single session and activity, and serves them
 * through the FormFactory getters. The construction order follows dependencies. The analytics
 * handler and validator come first, then the draft handler, submit handler and V3 page manager,
 * then the rule provider, which needs the validator, page manager and submit handler. The view
 * factory and view manager are built from the rule provider. Because the view manager exists only
 * after the page manager and submit handler are created, it is injected into both through fields
 * once it is built. Every getter returns the same instance built here, so all callers share its
 * state.
 */
package com.lannovel.ui.postadv3.base;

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
import com.lannovel.ui.postadv2.base.BasePostAdSubmitHandler;
import com.lannovel.ui.postadv2.base.BaseSubCategorySelector;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.BaseViewManager;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;

import java.util.HashMap;

public class BasePostAdFactory implements FormFactory {

    public final BaseViewManager viewManager;
    public final BaseAnalyticsHandler analyticsHandler;
    public final BasePostAdSubmitHandler submitHandler;
    public final BasePostAdFormPageManagerV3 pageManager;
    public final BasePostAdFormDraftHandler draftHandler;
    public final BaseValidator validator;
    public final BaseSubCategorySelector subCategorySelector;
    public final BaseViewFactory viewFactory;
    public final NetworkActivityResultHandler activityResultHandler;
    public final BaseOptionMenuManager optionMenuManager;

    public BasePostAdFactory(BaseFormSession session, GenericFormActivity activity) {
        HashMap<String, String> navParams = new HashMap<>();

        // The category selector and attribute loader are not exposed by any getter; only the page
        // manager receives them.
        BaseCategorySelector categorySelector = new BaseCategorySelector(session, activity);
        analyticsHandler = new BaseAnalyticsHandler(session);
        BaseAttributeLoader attributeLoader = new BaseAttributeLoader(session, analyticsHandler);
        validator = new BaseValidator();
        draftHandler = new BasePostAdFormDraftHandler(activity, session);
        draftHandler.activity = activity;
        draftHandler.session = session;
        submitHandler = new BasePostAdSubmitHandler(session, validator, analyticsHandler, activity);
        pageManager = new BasePostAdFormPageManagerV3(session, analyticsHandler, activity);
        BaseRuleProvider ruleProvider = new BaseRuleProvider(session, validator, pageManager, submitHandler);
        subCategorySelector = new BaseSubCategorySelector(session, activity);
        viewFactory =  new BaseViewFactory(session, activity, ruleProvider, submitHandler, analyticsHandler, validator);
        viewManager = new BaseViewManager(session, ruleProvider, submitHandler, viewFactory);
        // Set through fields after construction, because viewManager depends on ruleProvider,
        // which already needs pageManager.
        pageManager.activity = activity;
        pageManager.viewManager = viewManager;
        pageManager.categorySelector = categorySelector;
        pageManager.attributeLoader = attributeLoader;
        // The submit handler gets the view manager and draft handler the same way, since it was
        // created before the view manager.
        submitHandler.viewManager = viewManager;
        submitHandler.draftHandler = draftHandler;
        optionMenuManager = new BaseOptionMenuManager();
        // Built last because it needs the fully wired page manager.
        activityResultHandler = new NetworkActivityResultHandler(pageManager, activity);
    }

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
        return draftHandler;
    }

    @Override
    public final ActivityResultManager getActivityResultManager() {
        return activityResultHandler;
    }

    /**
     * The form manager handed out is the V3 page manager, the same object the rule provider and
     * activity-result handler use.
     */
    @Override
    public final FormManager getFormManager() {
        return pageManager;
    }

    @Override
    public final Validator getValidator() {
        return validator;
    }

    @Override
    public final AnalyticsHandler getAnalyticsHandler() {
        return analyticsHandler;
    }

    @Override
    public final SubmitHandler getSubmitHandler() {
        return submitHandler;
    }
}
