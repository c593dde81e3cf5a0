package com.lannovel.education.ui.attributesForm;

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
import com.lannovel.ui.postadv2.base.BaseRuleProvider;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.BaseViewManager;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;

/**
 * The parts of the education lead form: its fields come from EducationAttributeLoader, are shown
 * by the attribute form views with the education submit button, checked by one validator, and
 * sent by EducationAttributesApplyHandler. It keeps no drafts and picks no category.
 */
public class EducationAttributesFactory implements FormFactory
{
    public final BaseAnalyticsHandler analyticsHandler;
    public final EducationAttributeLoader attributeLoader;
    public final BaseValidator validator;
    public final EducationAttributesApplyHandler submitHandler;
    public final EducationAttributesFormManager formManager;
    public final BaseViewFactory viewFactory;
    public final BaseViewManager viewManager;
    public final BaseOptionMenuManager optionMenuManager;
    public final NetworkActivityResultHandler activityResultHandler;

    public EducationAttributesFactory(GenericFormActivity activity)
    {
        BaseFormSession session = activity.formSession;
        analyticsHandler = new BaseAnalyticsHandler(session);
        attributeLoader = new EducationAttributeLoader(session, analyticsHandler);
        attributeLoader.activity = activity;
        attributeLoader.formSession2 = session;
        validator = new BaseValidator();
        submitHandler = new EducationAttributesApplyHandler(session, activity, validator);
        formManager = new EducationAttributesFormManager();
        formManager.activity = activity;
        formManager.session = session;
        formManager.attributeLoader = attributeLoader;
        BaseRuleProvider ruleProvider = new BaseRuleProvider(session, validator, formManager, submitHandler, activity);
        viewFactory = new BaseViewFactory(session, activity, ruleProvider, submitHandler, analyticsHandler);
        viewFactory.widgetCreator = new EduAttributesSubmitButtonWidgetCreator();
        viewManager = new BaseViewManager(session, ruleProvider, submitHandler, viewFactory);
        formManager.viewManager = viewManager;
        optionMenuManager = new BaseOptionMenuManager();
        activityResultHandler = new NetworkActivityResultHandler(formManager, activity);
    }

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
        return null;
    }

    @Override
    public final FormDraftHandler getDraftHandler()
    {
        return null;
    }

    @Override
    public final ActivityResultManager getActivityResultManager()
    {
        return activityResultHandler;
    }

    @Override
    public final FormManager getFormManager()
    {
        return formManager;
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

    @Override
    public final SubmitHandler getSubmitHandler()
    {
        return submitHandler;
    }
}
