/*
 * Builds and wires the full set of jobs post-ad form components around one shared form session and
 * activity, then exposes each through the FormFactory getters. Construction order matters: the
 * analytics handler and validator exist before the submit handler, and the page manager and submit
 * handler exist before the rule provider that takes them. Some links, such as the page manager's
 * loader and view manager and the submit handler's view manager and draft handler, are set as
 * fields after construction. Each getter returns the same instance created here.
 */
package com.lannovel.ui.postadv2.jobs;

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
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;

import java.util.HashMap;

public class JobsPostAdFactory implements FormFactory {
    public final BaseViewFactory viewFactory;
    public final BasePostAdFormPageManager formPageManager;
    public final BasePostAdFormDraftHandler formDraftHandler;
    public final JobsBaseViewManager viewManager;
    public final BaseOptionMenuManager optionMenuManager;
    public final JobsSubCategorySelector subCategorySelector;
    public final NetworkActivityResultHandler activityResultHandler;
    public final BaseAnalyticsHandler analyticsHandler;
    public final BaseValidator validator;
    public final JobsPostAdSubmitHandler submitHandler;

    public JobsPostAdFactory(BaseFormSession formSession, GenericFormActivity activity) {
        // The category selector is not kept as a field. It is reachable only through the view
        // factory and the page manager, which both receive it below.
        BaseCategorySelector categorySelector = new BaseCategorySelector(formSession, activity);
        HashMap<String, Object> ruleData = new HashMap<>();
        analyticsHandler = new BaseAnalyticsHandler(formSession);
        // The jobs-specific loader is handed only to the page manager at the end of the
        // constructor, which makes it the page manager's attribute source.
        JobsAttributeLoader attributeLoader = new JobsAttributeLoader(formSession, analyticsHandler);
        validator = new BaseValidator();
        submitHandler = new JobsPostAdSubmitHandler(formSession, validator, analyticsHandler, activity);
        formPageManager = new BasePostAdFormPageManager(formSession, analyticsHandler, activity);
        // Needs the validator, page manager and submit handler already built, which is why those
        // three are created before it.
        BaseRuleProvider ruleProvider = new BaseRuleProvider(formSession, validator, formPageManager, submitHandler, activity);

        // JobsSubCategorySelector may open a web view or login screen from its own constructor, so
        // building this factory can already navigate away from the activity.
        subCategorySelector = new JobsSubCategorySelector(formSession, activity);
        // The selector and city-filter provider are assigned as fields after construction, so the
        // view factory's constructor cannot use them.
        BaseViewFactory f = new BaseViewFactory(formSession, activity, ruleProvider, submitHandler, analyticsHandler);
        f.categorySelector = categorySelector;
        f.subCategorySelector = subCategorySelector;
        f.cityFilterPageProvider = new BasePostAdCityFilterPageProvider();

        viewFactory = f;

        // Built after the view factory is complete, since it takes the finished factory.
        viewManager = new JobsBaseViewManager(formSession, ruleProvider, submitHandler, viewFactory);

        // These page-manager links are filled in only now; anything the page manager does before
        // this point would see them unset.
        formPageManager.activity = activity;
        formPageManager.attributeLoader = attributeLoader;
        formPageManager.viewManager = viewManager;
        formPageManager.categorySelector = categorySelector;

        // The submit handler gets its view manager only here, after being passed to the rule
        // provider, view factory and view manager above.
        submitHandler.viewManager = viewManager;

        optionMenuManager = new BaseOptionMenuManager();
        // Takes the page manager, so it must come after it.
        activityResultHandler = new NetworkActivityResultHandler(formPageManager, activity);

        formDraftHandler = new BasePostAdFormDraftHandler(activity, formSession);
        // The submit handler's draft handler is the same instance returned by getDraftHandler.
        submitHandler.draftHandler = formDraftHandler;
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
