package com.lannovel.ui.filterv2.RE;

import com.lannovel.ui.filterv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.filterv2.base.BaseValidator;
import com.lannovel.ui.filterv2.base.BaseViewManager;
import com.lannovel.ui.postadv2.ActivityResultManager;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.FormDraftHandler;
import com.lannovel.ui.postadv2.FormFactory;
import com.lannovel.ui.postadv2.FormManager;
import com.lannovel.ui.postadv2.OptionMenuManager;
import com.lannovel.ui.postadv2.SubCategorySelector;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.ViewFactory;
import com.lannovel.ui.postadv2.ViewManager;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;

/**
 * The parts of the homes (real estate) filter form, a form of rows, wired by
 * FilterFormFactoryProvider.
 */
public class REFilterFactory implements FormFactory {
    public BaseAnalyticsHandler analyticsHandler;
    public REFilterManager filterManager;
    public BaseValidator validator;
    public REApplyHandler filterApplyHandler;
    public BaseViewFactory viewFactory;
    public BaseViewManager viewManager;
    public NetworkActivityResultHandler activityResultHandler;
    public REFilterOptionMenuManager optionMenuManager;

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
        return null;
    }

    @Override
    public FormDraftHandler getDraftHandler() {
        return null;
    }

    @Override
    public ActivityResultManager getActivityResultManager() {
        return activityResultHandler;
    }

    @Override
    public FormManager getFormManager() {
        return filterManager;
    }

    @Override
    public Validator getValidator() {
        return validator;
    }

    @Override
    public AnalyticsHandler getAnalyticsHandler() {
        return analyticsHandler;
    }

    @Override
    public SubmitHandler getSubmitHandler() {
        return filterApplyHandler;
    }
}
