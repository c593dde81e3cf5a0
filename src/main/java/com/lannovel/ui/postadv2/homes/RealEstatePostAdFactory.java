/*
 * Builds and wires the objects one real-estate posting form needs, sharing one session, activity,
 * analytics handler, validator and submit handler among them. The FormFactory getters expose these
 * objects. Order matters: each object is created before it is passed to another. Several links,
 * such as the page manager's loader and view manager and the submit handler's view manager and
 * draft handler, are set through public fields after construction because those objects are built
 * later.
 */
package com.lannovel.ui.postadv2.homes;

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
import com.lannovel.ui.postadv2.base.BasePostAdCityFilterPageProvider;
import com.lannovel.ui.postadv2.base.BasePostAdFormDraftHandler;
import com.lannovel.ui.postadv2.base.BasePostAdFormPageManager;
import com.lannovel.ui.postadv2.base.BaseRuleProvider;
import com.lannovel.ui.postadv2.base.BaseSubCategorySelector;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.BaseViewManager;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;

import java.util.HashMap;

public class RealEstatePostAdFactory implements FormFactory {

    public final BaseViewFactory viewFactory;
    public final RealEstatePostAdSubmitHandler submitHandler;
    /** The handler the page manager gets in edit flows. */
    public final SubmitHandler formHandler;
    public final BaseAnalyticsHandler analyticsHandler;
    public final BaseCategorySelector categorySelector;
    public final BaseSubCategorySelector subCategorySelector;
    public final RealEstateAttributeLoader attributeLoader;
    public final BaseValidator validator;
    public final BasePostAdFormPageManager pageManager;
    public final BaseOptionMenuManager optionMenuManager;
    public final BaseViewManager viewManager;
    public final NetworkActivityResultHandler activityResultHandler;
    public final BasePostAdFormDraftHandler draftHandler;

    public RealEstatePostAdFactory(BaseFormSession formSession, GenericFormActivity formActivity) {
        categorySelector = new BaseCategorySelector(formSession, formActivity);
        new HashMap<>();
        analyticsHandler = new BaseAnalyticsHandler(formSession);
        attributeLoader =
                new RealEstateAttributeLoader(formSession, analyticsHandler);
        // The loader reads formSession3 in buildUrl and prepareAttributes, and its constructor
        // does not set it, so it must be assigned here.
        attributeLoader.formSession3 = formSession;
        validator = new BaseValidator();
        submitHandler = new RealEstatePostAdSubmitHandler(formSession,
                validator,
                analyticsHandler,
                formActivity);
        // The same object as submitHandler, held under the SubmitHandler interface type.
        formHandler = submitHandler;
        // Each factory starts its submit handler with fresh, empty builders.
        submitHandler.mobileBuilder = new StringBuilder();
        submitHandler.emailBuilder = new StringBuilder();
        pageManager = new BasePostAdFormPageManager(formSession,
                analyticsHandler,
                formActivity);
        // Kept only as a local: it reaches the view factory and the view manager, and no getter
        // exposes it.
        BaseRuleProvider ruleProvider = new BaseRuleProvider(formSession,
                validator,
                pageManager,
                submitHandler,
                formActivity);
        subCategorySelector = new BaseSubCategorySelector(formSession, formActivity);
        viewFactory =
                new BaseViewFactory(formSession, formActivity, ruleProvider, submitHandler,
                        analyticsHandler);
        viewFactory.categorySelector = categorySelector;
        viewFactory.subCategorySelector = subCategorySelector;
        viewFactory.cityFilterPageProvider = new BasePostAdCityFilterPageProvider();
        // Created after the rule provider, submit handler and view factory, because it takes all
        // three.
        viewManager = new BaseViewManager(formSession, ruleProvider, submitHandler, viewFactory);
        // These links are assigned only after the loader, view manager and category selector all
        // exist.
        pageManager.activity = formActivity;
        pageManager.attributeLoader = attributeLoader;
        pageManager.viewManager = viewManager;
        pageManager.categorySelector = categorySelector;
        // The submit handler is built before the view manager and the draft handler, so both are
        // linked back to it through fields.
        submitHandler.viewManager = viewManager;
        optionMenuManager = new BaseOptionMenuManager();
        // Takes the already-wired page manager.
        activityResultHandler =
                new NetworkActivityResultHandler(pageManager,
                        formActivity);
        draftHandler = new BasePostAdFormDraftHandler(formActivity, formSession);
        submitHandler.draftHandler = draftHandler;
    }
    @Override
    public final OptionMenuManager getOptionMenuManager() {
        // Each getter returns the instance built in the constructor; nothing is created on demand.
        return optionMenuManager;
    }
    @Override
    public final ViewFactory getViewFactory() {
        return viewFactory;
    }
    @Override
    public final SubmitHandler getSubmitHandler() {
        return submitHandler;
    }
    @Override
    public final AnalyticsHandler getAnalyticsHandler() {
        return analyticsHandler;
    }
    @Override
    public final FormManager getFormManager() {
        // The page manager serves as the FormManager.
        return pageManager;
    }
    @Override
    public final Validator getValidator() {
        return validator;
    }
    @Override
    public final ViewManager getViewManager() {
        return viewManager;
    }

    @Override
    public final ActivityResultManager getActivityResultManager() {
        return activityResultHandler;
    }

    @Override
    public final SubCategorySelector getSubCategorySelector() {
        return subCategorySelector;
    }
    @Override
    public final FormDraftHandler getDraftHandler() {
        return draftHandler;
    }

}
