/*
 * Builds and wires the create-alert form's collaborators around one shared BaseFormSession and
 * GenericFormActivity, and hands them out through the FormFactory getters. The constructor creates
 * each part in an order where every object passed to a constructor already exists. It then fills
 * in the links that would otherwise be circular, such as the view manager on the page manager and
 * on the submit handler. Each getter returns the same instance on every call.
 */
package com.lannovel.ui.createalert;

import com.lannovel.ui.postadv2.ActivityResultManager;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.FormDraftHandler;
import com.lannovel.ui.postadv2.FormFactory;
import com.lannovel.ui.postadv2.FormManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.OptionMenuManager;
import com.lannovel.ui.postadv2.SubCategorySelector;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.ViewFactory;
import com.lannovel.ui.postadv2.ViewManager;
import com.lannovel.ui.postadv2.base.BaseCategorySelector;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BaseViewManager;
import com.lannovel.ui.postadv2.base.BaseOptionMenuManager;
import com.lannovel.ui.postadv2.base.BasePostAdFormPageManager;
import com.lannovel.ui.postadv2.base.BaseRuleProvider;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;

import java.util.HashMap;

public class BaseCreateAlertFactory implements FormFactory
{
    public final BaseViewFactory viewFactory;
    public final BaseOptionMenuManager optionMenuManager;
    public final BaseValidator validator;
    public final BaseViewManager viewManager;
    public final BaseSubCategorySelector subCategorySelector;
    public final BasePostAdFormPageManager formPageManager;
    public final BaseCreateAlertFormDraftHandler draftHandler;
    public final BaseAnalyticsHandler analyticsHandler;
    public final BaseAttributeLoader attributeLoader;
    public final NetworkActivityResultHandler activityResultHandler;
    public final BaseCreateAlertSubmitHandler submitHandler;
    
    /**
     * analyticsHandler comes first because the attribute loader, submit handler, page manager and
     * view factory take it. validator precedes submitHandler and ruleProvider, and ruleProvider
     * needs formPageManager and submitHandler. viewManager needs ruleProvider, submitHandler and
     * viewFactory, so it is built last.
     */
    public BaseCreateAlertFactory(BaseFormSession formSession, GenericFormActivity activity)
    {
        BaseCategorySelector catSelector = new BaseCategorySelector(formSession,activity);
        new HashMap<>();
        this.analyticsHandler = new BaseAnalyticsHandler(formSession);

        this.attributeLoader = new BaseAttributeLoader(formSession, analyticsHandler);

        // Every form built here is marked as a want ad, set on the session before the other
        // collaborators are created.
        formSession.adType = FormSession.AdType.want;
        this.validator = new BaseValidator();
        this.submitHandler = new BaseCreateAlertSubmitHandler(formSession, validator, analyticsHandler, activity);
        this.draftHandler = new BaseCreateAlertFormDraftHandler();
        // The draft handler takes no constructor arguments, so its session is assigned directly;
        // saveDraft reads it.
        this.draftHandler.session = formSession;
        this.formPageManager = new BasePostAdFormPageManager(formSession, analyticsHandler, activity);
        BaseRuleProvider ruleProvider = new BaseRuleProvider(formSession, validator, formPageManager, submitHandler, activity);
        this.subCategorySelector = new BaseSubCategorySelector(formSession, activity);
        BaseCreateAlertFormDraftHandler draftHandler = this.draftHandler;
        this.viewFactory = new BaseViewFactory(formSession, activity, ruleProvider, submitHandler, analyticsHandler);
        // The view factory receives both selectors, a page provider reporting the create-alert
        // page, and a widget creator bound to the same session.
        this.viewFactory.categorySelector = catSelector;
        this.viewFactory.subCategorySelector = subCategorySelector;
        this.viewFactory.cityFilterPageProvider = new BaseCreateAlertCityFilterPageProvider();
        CreateAlertWidgetCreator widgetCreator = new CreateAlertWidgetCreator();
        widgetCreator.formSession = formSession;
        this.viewFactory.widgetCreator = widgetCreator;
        this.viewManager = new BaseViewManager(formSession, ruleProvider, submitHandler, viewFactory);
        // These links are set after construction because viewManager exists only from the line
        // above.
        this.formPageManager.activity = activity;
        this.formPageManager.attributeLoader = attributeLoader;
        this.formPageManager.viewManager = viewManager;
        this.formPageManager.categorySelector = catSelector;

        // The submit handler was created before the view manager, which takes it as an argument,
        // so its view manager and draft handler are attached here.
        this.submitHandler.viewManager = viewManager;
        this.submitHandler.draftHandler = draftHandler;

        this.optionMenuManager = new BaseOptionMenuManager();
        // Results coming back to the activity are routed through the page manager.
        this.activityResultHandler = new NetworkActivityResultHandler(formPageManager, activity);
    }
    
    
    @Override
    public final ViewFactory getViewFactory() {
        return this.viewFactory;
    }

    @Override
    public final OptionMenuManager getOptionMenuManager() {
        return this.optionMenuManager;
    }

    @Override
    public final ViewManager getViewManager() {
        return this.viewManager;
    }

    @Override
    public final SubCategorySelector getSubCategorySelector() {
        return this.subCategorySelector;
    }

    @Override
    public final FormDraftHandler getDraftHandler() {
        return this.draftHandler;
    }

    @Override
    public final ActivityResultManager getActivityResultManager() {
        return this.activityResultHandler;
    }

    @Override
    public final SubmitHandler getSubmitHandler() {
        return this.submitHandler;
    }

    @Override
    public final FormManager getFormManager() {
        return this.formPageManager;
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
