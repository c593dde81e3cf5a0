/*
 * Form factory for the college filter screen that only hands out collaborators kept in public
 * fields. Nothing here creates them, so each field must be assigned before the form asks for it;
 * until then its getter returns null. The filter manager serves as the form manager and the filter
 * apply handler as the submit handler. The draft handler and the subcategory selector are always
 * null, so callers must cope with both being absent.
 */
package com.lannovel.education.ui.educationSearch;

import com.lannovel.ui.filterv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.filterv2.base.BaseFilterApplyHandler;
import com.lannovel.ui.filterv2.base.BaseFilterManager;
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

public class EducationCollegeFilterFactory
        implements FormFactory
{
  /**
   * Handed out as the ActivityResultManager.
   */
  public NetworkActivityResultHandler activityResultHandler;
  public BaseAnalyticsHandler analyticsHandler;
  public BaseFilterApplyHandler filterApplyHandler;
  public BaseFilterManager filterManager;
  /**
   * Typed to the education subclass rather than the base option menu manager.
   */
  public EducationBaseOptionMenuManager optionMenuManager;
  /**
   * This is the filterv2 BaseValidator, returned through the postadv2 Validator interface.
   */
  public BaseValidator validator;
  public BaseViewFactory viewFactory;
  public BaseViewManager viewManager;

  @Override
  public final ActivityResultManager getActivityResultManager()
  {
    return activityResultHandler;
  }

  @Override
  public final AnalyticsHandler getAnalyticsHandler()
  {
    return analyticsHandler;
  }

  @Override
  public final FormDraftHandler getDraftHandler()
  {
    return null;
  }

  @Override
  public final FormManager getFormManager()
  {
    return filterManager;
  }

  @Override
  public final OptionMenuManager getOptionMenuManager()
  {
    return optionMenuManager;
  }

  @Override
  public final SubCategorySelector getSubCategorySelector()
  {
    return null;
  }

  @Override
  public final SubmitHandler getSubmitHandler()
  {
    return filterApplyHandler;
  }

  @Override
  public final ViewFactory getViewFactory()
  {
    return viewFactory;
  }

  @Override
  public final ViewManager getViewManager()
  {
    return viewManager;
  }

  @Override
  public final Validator getValidator()
  {
    return validator;
  }
}
