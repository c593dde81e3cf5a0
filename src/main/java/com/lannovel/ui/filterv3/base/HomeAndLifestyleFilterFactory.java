/*
 * Supplies the home and lifestyle filter screen with its form components by returning whatever
 * instances sit in its public fields. No constructor or setter is shown, so each getter returns
 * null until outside code assigns the matching field. Analytics, draft saving and subcategory
 * selection are never provided and always return null.
 */
package com.lannovel.ui.filterv3.base;

import com.lannovel.ui.filterv2.base.BaseFilterApplyHandler;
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
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;

public class HomeAndLifestyleFilterFactory implements FormFactory {

    /**
     * Exposed as the FormManager.
     */
    public BaseFilterManager filterManager;
    public BaseValidator validator;
    public BaseViewManager viewManager;
    /**
     * Serves as the SubmitHandler, so submitting the form applies the filter.
     */
    public BaseFilterApplyHandler filterApplyHandler;
    public BaseViewFactory viewFactory;
    public BaseOptionMenuManager optionMenuManager;
    /**
     * Returned as the ActivityResultManager.
     */
    public NetworkActivityResultHandler activityResultHandler;

    @Override
    public final FormManager getFormManager() {
        return filterManager;
    }

    @Override
    public final Validator getValidator() {
        return validator;
    }

    @Override
    public final AnalyticsHandler getAnalyticsHandler() {
        // The filter screen has no analytics handler; callers must accept null.
        return null;
    }

    @Override
    public final SubmitHandler getSubmitHandler() {
        return filterApplyHandler;
    }

    @Override
    public final FormDraftHandler getDraftHandler() {
        return null;
    }

    @Override
    public final ActivityResultManager getActivityResultManager() {
        return activityResultHandler;
    }

    @Override
    public final OptionMenuManager getOptionMenuManager() {
        return optionMenuManager;
    }

    @Override
    public final ViewFactory getViewFactory() {
        return viewFactory;
    }

    @Override
    public final ViewManager getViewManager() {
        return viewManager;
    }

    @Override
    public final SubCategorySelector getSubCategorySelector() {
        return null;
    }
}
