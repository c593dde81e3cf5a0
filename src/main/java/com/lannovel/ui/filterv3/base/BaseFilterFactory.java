package com.lannovel.ui.filterv3.base;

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
import com.lannovel.ui.postadv2.base.BaseOptionMenuManager;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;

/**
 * The parts of the two-pane filter form (attributes on the left, the chosen attribute's values on
 * the right), wired by FilterFormFactoryProvider.
 */
public class BaseFilterFactory implements FormFactory {
    public BaseFilterManager filterManager;
    public Validator validator;
    public BaseViewManager viewManager;
    public SubmitHandler filterApplyHandler;
    public BaseViewFactory viewFactory;
    public BaseOptionMenuManager optionMenuManager;
    public NetworkActivityResultHandler activityResultHandler;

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
        return filterManager == null ? null : filterManager.analyticsHandler;
    }

    @Override
    public SubmitHandler getSubmitHandler() {
        return filterApplyHandler;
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
    public OptionMenuManager getOptionMenuManager() {
        return optionMenuManager;
    }

    @Override
    public ViewFactory getViewFactory() {
        return viewFactory;
    }

    @Override
    public ViewManager getViewManager() {
        return viewManager;
    }

    @Override
    public SubCategorySelector getSubCategorySelector() {
        return null;
    }
}
