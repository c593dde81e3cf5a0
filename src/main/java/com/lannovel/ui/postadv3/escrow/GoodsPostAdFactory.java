/*
 * Builds the objects a goods ad-posting form needs, using goods-specific selectors, submit
 * handler, draft handler, page manager and attribute loader. Shared analytics, validation and rule
 * objects are created first and passed into later constructors. The page manager, submit handler
 * and view manager depend on each other, so their public fields are assigned after construction.
 * Each getter returns the single instance built in the constructor.
 */
package com.lannovel.ui.postadv3.escrow;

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
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BaseOptionMenuManager;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.BaseViewManager;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;
import com.lannovel.ui.postadv2.escrow.GoodsCategorySelector;
import com.lannovel.ui.postadv2.escrow.GoodsPostAdFormDraftHandler;
import com.lannovel.ui.postadv2.escrow.GoodsPostAdSubmitHandler;
import com.lannovel.ui.postadv2.escrow.GoodsSubCategorySelector;
import com.lannovel.ui.postadv3.base.BaseRuleProvider;
import com.lannovel.ui.postadv3.base.BaseViewFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Every field is final and set once in the constructor. The fields are public, so they can be read
 * directly as well as through the getters.
 */
public class GoodsPostAdFactory implements FormFactory {
    public final BaseViewFactory viewFactory;
    public final BaseOptionMenuManager optionMenuManager;
    public final BaseViewManager viewManager;
    public final GoodsSubCategorySelector subCategorySelector;
    public final GoodsPostAdFormDraftHandler draftHandler;
    public final NetworkActivityResultHandler activityResultHandler;
    public final GoodsPostAdSubmitHandler submitHandler;
    public final GoodsPostAdFormPageManager formPageManager;
    public final BaseValidator validator;
    public final BaseAnalyticsHandler analyticsHandler;

    /**
     * The creation order is required. analyticsHandler comes before its users. formPageManager and
     * submitHandler come before the rule provider, which the view factory and view manager then
     * take.
     */
    public GoodsPostAdFactory(BaseFormSession formSession, GenericFormActivity activity) {
        // No field keeps the category selector; the page manager receives it below.
        GoodsCategorySelector categorySelector = new GoodsCategorySelector(formSession, activity);

        Map<Object, Object> props = new HashMap<>();

        analyticsHandler = new BaseAnalyticsHandler(formSession);

        // This is this package's loader subclass, so attribute requests use its buildUrl address
        // with the category ids and ad type.
        GoodsAttributeLoader attributeLoader = new GoodsAttributeLoader(formSession, analyticsHandler);
        validator = new BaseValidator();
        submitHandler = new GoodsPostAdSubmitHandler(formSession, validator, analyticsHandler, activity);

        // The activity serves as the page manager's FactoryProvider here. It is also stored in
        // formPageManager.activity below, which showDialog uses to build its alert.
        formPageManager = new GoodsPostAdFormPageManager(formSession, analyticsHandler, activity);

        // One rule provider instance is shared by the view factory and view manager.
        BaseRuleProvider ruleProvider = new BaseRuleProvider(formSession, validator, formPageManager, submitHandler);

        subCategorySelector = new GoodsSubCategorySelector(formSession,activity);

        viewFactory = new BaseViewFactory(formSession, activity, ruleProvider, submitHandler, analyticsHandler, validator);
        viewManager = new BaseViewManager(formSession, ruleProvider, submitHandler, viewFactory);
        // These links can be set only now, because viewManager needed the rule provider, and the
        // rule provider needed formPageManager.
        formPageManager.activity = activity;
        formPageManager.attributeLoader = attributeLoader;
        formPageManager.viewManager = viewManager;

        formPageManager.categorySelector = categorySelector;
        // submitHandler was created before viewManager, so its link is filled in here.
        submitHandler.viewManager = viewManager;

        optionMenuManager = new BaseOptionMenuManager();
        // Activity results are routed to the goods page manager.
        activityResultHandler = new NetworkActivityResultHandler(formPageManager, activity);
        draftHandler = new  GoodsPostAdFormDraftHandler(activity,formSession);
        // The draft handler is created last and then linked into the submit handler.
        submitHandler.draftHandler = draftHandler;
    }

    /**
     * The getters only return the constructor's instances; none of them allocate.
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
