/*
 * Builds the object graph for the delete-ad form and caches it on the provider. The graph is one
 * factory holding an analytics handler, validator, form manager, submit handler, activity-result
 * handler, view factory and view manager, all given the activity's form session. Objects are built
 * in dependency order: the rule provider and view factory take the submit handler, validator and
 * form manager in their constructors, and the view manager needs the finished view factory. Later
 * calls return the cached factory, so the session is reset, and the collaborators are bound to an
 * activity, only on the first successful build.
 */
package com.lannovel.ui.deleteAd;

import formwatchers.CardFormWatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannovel.ui.deleteAd.base.BaseAnalyticsHandler;
import com.lannovel.ui.deleteAd.base.BaseAttributeLoader;
import com.lannovel.ui.deleteAd.base.BaseDeleteAdFactory;
import com.lannovel.ui.deleteAd.base.BaseDeleteAdFormManager;
import com.lannovel.ui.deleteAd.base.BaseDeleteAdSubmitHandler;
import com.lannovel.ui.deleteAd.base.BaseViewManager;
import com.lannovel.ui.deleteAd.base.DeleteAdSubmitWidgetCreator;
import com.lannovel.ui.postadv2.FormFactory;
import com.lannovel.ui.postadv2.FormFactoryProvider;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BaseRuleProvider;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;

public class DeleteAdFormFactoryProvider implements FormFactoryProvider {
    @Nullable
    public BaseDeleteAdFactory cachedFactory;
    /**
     * Stays 0 until the first build. It is set to 1 before any collaborator is created, and it
     * only counts as cached together with a non-null cachedFactory.
     */
    public int factoryState;

    @NonNull
    @Override
    public final FormFactory createFactory(GenericFormActivity activity) {
        // Return the cached factory once one has been built (state==1)
        if (1 == factoryState && cachedFactory != null) {
            return cachedFactory;
        }
        // Otherwise create new factory
        factoryState = 1;
        BaseFormSession formSession = activity.formSession;

        BaseDeleteAdFactory factory = new BaseDeleteAdFactory();
        factory.optionMenuManager = new CardFormWatcher(3);
        BaseAttributeLoader attributesLoader = new BaseAttributeLoader();
        attributesLoader.session = formSession;
        BaseAnalyticsHandler analyticsHandler = new BaseAnalyticsHandler();
        analyticsHandler.session = formSession;

        // A null session is passed on to every collaborator as it is; only the reset is skipped.
        if (formSession != null) {
            formSession.reset();
        }

        factory.analyticsHandler = analyticsHandler;
        BaseValidator validator = new BaseValidator();
        factory.validator = validator;
        BaseDeleteAdFormManager formManager = new BaseDeleteAdFormManager();
        formManager.activity = activity;
        formManager.attributeLoader = attributesLoader;
        formManager.session = formSession;
        formManager.analyticsHandler = analyticsHandler;
        factory.formManager = formManager;
        BaseDeleteAdSubmitHandler submitHandler = new BaseDeleteAdSubmitHandler();
        submitHandler.activity = activity;
        submitHandler.session = formSession;
        submitHandler.analyticsHandler = analyticsHandler;
        submitHandler.validator = validator;
        factory.submitHandler = submitHandler;
        NetworkActivityResultHandler activityResultManager = new NetworkActivityResultHandler(formManager, activity);
        factory.activityResultHandler = activityResultManager;
        BaseRuleProvider ruleProvider = new BaseRuleProvider(formSession, validator, formManager, submitHandler, activity);
        BaseViewFactory viewFactory = new BaseViewFactory(formSession, activity, ruleProvider, submitHandler, analyticsHandler);
        viewFactory.widgetCreator = new DeleteAdSubmitWidgetCreator();
        factory.viewFactory = viewFactory;
        BaseViewManager viewManager = new BaseViewManager(formSession, viewFactory);
        factory.viewManager = viewManager;
        // Set last because the view manager exists only after the view factory. The form manager
        // uses it in refresh, showPage, onSuccess and onBackPressed.
        formManager.viewManager = viewManager;

        cachedFactory = factory;
        return factory;
    }
}
