/*
 * Holds the delete-ad form's collaborators and exposes them through the FormFactory getters
 * without building anything itself; the provider fills every field before the factory is returned.
 * This form offers no drafts and no sub-category selection, so those two getters always return
 * null.
 */
package com.lannovel.ui.deleteAd.base;

import formwatchers.CardFormWatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.NetworkActivityResultHandler;

public class BaseDeleteAdFactory implements FormFactory {
    @NonNull
    public NetworkActivityResultHandler activityResultHandler;
    @NonNull
    public BaseAnalyticsHandler analyticsHandler;
    public CardFormWatcher optionMenuManager;
    @NonNull
    public BaseValidator validator;
    @NonNull
    public BaseDeleteAdFormManager formManager;
    @NonNull
    public BaseDeleteAdSubmitHandler submitHandler;
    @NonNull
    public BaseViewFactory viewFactory;
    @NonNull
    public BaseViewManager viewManager;

    @Override @NonNull public final ViewFactory getViewFactory() {
        return viewFactory;
    }

    @Nullable
    @Override
    public final OptionMenuManager getOptionMenuManager() {
        return optionMenuManager;
    }

    @Nullable
    @Override
    public final FormDraftHandler getDraftHandler() {
        return null;
    }

    @Nullable
    @Override
    public final SubCategorySelector getSubCategorySelector() {
        return null;
    }

    @NonNull
    @Override
    public final ViewManager getViewManager() {
        return viewManager;
    }

    @NonNull
    @Override
    public final ActivityResultManager getActivityResultManager() {
        // Exposed as an ActivityResultManager; the provider builds it with the form manager and
        // the activity.
        return activityResultHandler;
    }

    @NonNull
    @Override
    public final SubmitHandler getSubmitHandler() {
        return submitHandler;
    }

    @NonNull
    @Override
    public final FormManager getFormManager() {
        return formManager;
    }

    @NonNull
    @Override
    public final Validator getValidator() {
        return validator;
    }

    @NonNull
    @Override
    public final AnalyticsHandler getAnalyticsHandler() {
        // Returned as a raw AnalyticsHandler, which drops the PostAdSubmitResponse type argument.
        return analyticsHandler;
    }
}
