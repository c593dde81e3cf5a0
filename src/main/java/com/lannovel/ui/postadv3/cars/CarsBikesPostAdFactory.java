/*
 * Builds the objects a car and bike ad-posting form needs from one form session and activity, and
 * hands them out through the FormFactory getters. Shared pieces such as the analytics handler,
 * validator and submit handler are created first because later constructors take them as
 * arguments. The page manager, submit handler and view manager depend on each other, so they are
 * finished by assigning their public fields after construction. Each getter returns the instance
 * built in the constructor, so every caller shares one set of objects for the life of the factory.
 */
package com.lannovel.ui.postadv3.cars;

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
import com.lannovel.ui.postadv2.base.BasePostAdSubmitHandler;
import com.lannovel.ui.postadv2.base.BaseSubCategorySelector;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.BaseViewManager;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;
import com.lannovel.ui.postadv3.base.BaseAttributeLoader;
import com.lannovel.ui.postadv3.base.BaseRuleProvider;
import com.lannovel.ui.postadv3.base.BaseViewFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Every field is final and set exactly once in the constructor. The fields are also public, so
 * callers can read them without going through the getters.
 */
public class CarsBikesPostAdFactory implements FormFactory
{
    public final BaseViewFactory viewFactory;
    public final BaseOptionMenuManager optionMenuManager;
    public final BaseViewManager viewManager;
    public final BaseSubCategorySelector subCategorySelector;
    public final BasePostAdFormDraftHandler draftHandler;
    public final NetworkActivityResultHandler activityResultHandler;
    public final BasePostAdSubmitHandler submitHandler;
    public final com.lannovel.ui.postadv2.cars.CarsBikesPostAdFormPageManager formPageManager;
    public final BaseValidator validator;
    public final BaseAnalyticsHandler analyticsHandler;

    /**
     * The creation order is required. analyticsHandler must exist before the attribute loader,
     * submit handler and page manager receive it. formPageManager and submitHandler must exist
     * before the rule provider, which the view factory and view manager then receive.
     */
    public CarsBikesPostAdFactory(BaseFormSession formSession, GenericFormActivity activity)
    {
        // No field keeps the category selector; it reaches the form only through
        // formPageManager.categorySelector below.
        BaseCategorySelector categorySelector = new BaseCategorySelector(formSession, activity);

        Map<Object, Object> props = new HashMap<>();

        analyticsHandler = new BaseAnalyticsHandler(formSession);

        // The page manager is the only holder of the attribute loader, through the assignment
        // below.
        BaseAttributeLoader attributeLoader = new BaseAttributeLoader(formSession, analyticsHandler);
        validator = new BaseValidator();
        submitHandler = new BasePostAdSubmitHandler(formSession, validator, analyticsHandler, activity);

        formPageManager = new com.lannovel.ui.postadv2.cars.CarsBikesPostAdFormPageManager(formSession, analyticsHandler, activity);

        // The view factory and view manager both receive this single rule provider instance.
        BaseRuleProvider ruleProvider = new BaseRuleProvider(formSession, validator, formPageManager, submitHandler);

        subCategorySelector = new BaseSubCategorySelector(formSession,activity);

        viewFactory = new BaseViewFactory(formSession, activity, ruleProvider, submitHandler, analyticsHandler, validator);
        viewManager = new BaseViewManager(formSession, ruleProvider, submitHandler, viewFactory);
        // The page manager had to exist before the rule provider and view manager, so its links to
        // them, and to the activity, are filled in only now.
        formPageManager.activity = activity;
        formPageManager.attributeLoader = attributeLoader;
        formPageManager.viewManager = viewManager;

        formPageManager.categorySelector = categorySelector;
        // submitHandler was created before viewManager existed, so its view manager link is set
        // here, after construction.
        submitHandler.viewManager = viewManager;

        optionMenuManager = new BaseOptionMenuManager();
        // Activity results are passed on to the page manager created above.
        activityResultHandler = new NetworkActivityResultHandler(formPageManager, activity);
        draftHandler = new  BasePostAdFormDraftHandler(activity,formSession);
        // The draft handler is created last and then linked into the submit handler, completing
        // the submit handler's wiring.
        submitHandler.draftHandler = draftHandler;
    }

    /**
     * None of the getters create objects; repeated calls return the same instances built in the
     * constructor.
     */
    @Override
    public final ViewFactory getViewFactory()
    {
        return viewFactory;
    }

    @Override
    public final OptionMenuManager getOptionMenuManager()
    {
        return optionMenuManager;
    }

    @Override
    public final ViewManager getViewManager()
    {
        return viewManager;
    }

    @Override
    public final SubCategorySelector getSubCategorySelector()
    {
        return subCategorySelector;
    }

    @Override
    public final FormDraftHandler getDraftHandler()
    {
        return draftHandler;
    }

    @Override
    public final ActivityResultManager getActivityResultManager()
    {
        return activityResultHandler;
    }

    @Override
    public final SubmitHandler getSubmitHandler()
    {
        return submitHandler;
    }

    @Override
    public final FormManager getFormManager()
    {
        return formPageManager;
    }

    @Override
    public final Validator getValidator()
    {
        return validator;
    }

    @Override
    public final AnalyticsHandler getAnalyticsHandler()
    {
       return analyticsHandler;
    }


}
