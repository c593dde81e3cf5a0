/*
 * Creates one of each post-ad form component for the services category, wires them to each other,
 * and exposes them through the FormFactory getters. Each getter returns the same instance built in
 * the constructor. Several parts depend on one another in a cycle. The page manager is needed by
 * the rule provider, the rule provider by the view factory, and the view factory by the view
 * manager, and the view manager itself is built with the submit handler. Because of that, the view
 * manager, activity, loader and selector reach the page manager and the submit handler through
 * fields assigned after construction.
 */
package com.lannovel.ui.postadv2.services;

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
import com.lannovel.ui.postadv2.base.BaseAttributeLoader;
import com.lannovel.ui.postadv2.base.BaseCategorySelector;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BaseOptionMenuManager;
import com.lannovel.ui.postadv2.base.BasePostAdCityFilterPageProvider;
import com.lannovel.ui.postadv2.base.BasePostAdFormDraftHandler;
import com.lannovel.ui.postadv2.base.BasePostAdFormPageManager;
import com.lannovel.ui.postadv2.base.BaseRuleProvider;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.BaseViewManager;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;

import java.util.HashMap;

public class ServicesPostAdFactory implements FormFactory {

        public final BaseAnalyticsHandler analyticsHandler;
        public final BaseAttributeLoader attributeLoader;
        public final BaseValidator validator;
        public final ServicesPostAdSubmitHandler submitHandler;
        /** The handler the page manager gets in edit flows. */
        public final SubmitHandler formHandler;
        public final BasePostAdFormPageManager pageManager;
        public final BaseViewManager viewManager;
        public final BaseCategorySelector categorySelector;
        public final ServicesSubCategorySelector subCategorySelector;
        public final NetworkActivityResultHandler activityResultHandler;
        public final BaseOptionMenuManager optionMenuManager;
        public final BaseViewFactory viewFactory;
        public final BasePostAdFormDraftHandler formDraftHandler;

        public ServicesPostAdFactory(BaseFormSession session, GenericFormActivity activity) {
                categorySelector = new BaseCategorySelector(session, activity);
                new HashMap<>();
                // analyticsHandler is created first among the session-based helpers because the
                // attribute loader, submit handler and page manager all take it.
                analyticsHandler = new BaseAnalyticsHandler(session);
                attributeLoader = new BaseAttributeLoader(session, analyticsHandler);
                validator = new BaseValidator();
                submitHandler = new ServicesPostAdSubmitHandler(session, validator, analyticsHandler, activity);
                formHandler = submitHandler;



                pageManager = new BasePostAdFormPageManager(session, analyticsHandler, activity);

                // The rule provider needs the validator, the page manager and the submit handler,
                // so it can only be built after all three exist.
                BaseRuleProvider ruleProvider = new BaseRuleProvider(session, validator, pageManager, submitHandler, activity);
                subCategorySelector = new ServicesSubCategorySelector(session, activity);
                viewFactory = new BaseViewFactory(session, activity, ruleProvider, submitHandler, analyticsHandler);
                // The view factory gets its two selectors and the city filter provider through
                // fields, so they are in place before the view manager receives it.
                viewFactory.categorySelector = categorySelector;
                viewFactory.subCategorySelector = subCategorySelector;
                viewFactory.cityFilterPageProvider = new BasePostAdCityFilterPageProvider();
                viewManager = new BaseViewManager(session, ruleProvider, submitHandler, viewFactory);
                // These assignments have to follow the view manager's creation, because that chain
                // depends on the page manager.
                pageManager.activity = activity;
                pageManager.attributeLoader = attributeLoader;
                pageManager.viewManager = viewManager;
                pageManager.categorySelector = categorySelector;

                // The submit handler was built before the view manager existed, so it gets it
                // here.
                submitHandler.viewManager = viewManager;


                optionMenuManager = new BaseOptionMenuManager();

                // Activity results are routed to the page manager.
                activityResultHandler = new NetworkActivityResultHandler(pageManager, activity);



                formDraftHandler = new BasePostAdFormDraftHandler(activity, session);
                // The draft handler also goes to the submit handler, which was created before it.
                submitHandler.draftHandler = formDraftHandler;

        }


        @Override
        public ViewFactory getViewFactory() {
                return viewFactory;
        }

        @Override
        public OptionMenuManager getOptionMenuManager() {
                return optionMenuManager;
        }


        @Override
        public ViewManager getViewManager() {
                return viewManager;
        }


        @Override
        public SubCategorySelector getSubCategorySelector() {
                return subCategorySelector;
        }



        @Override
        public FormDraftHandler getDraftHandler() {
                return formDraftHandler;
        }


        @Override
        public ActivityResultManager getActivityResultManager() {
                return activityResultHandler;
        }


        @Override
        public SubmitHandler getSubmitHandler() {
                return submitHandler;
        }


        @Override
        public FormManager getFormManager() {
                // The page manager serves as the form manager.
                return pageManager;
        }

        @Override
        public Validator getValidator() {
                return validator;
        }


        @Override
        public AnalyticsHandler getAnalyticsHandler() {
                return analyticsHandler;
        }
}
