/*
 * Option-menu manager for education search that adds no menu items and only forwards its five
 * collaborators to the base class. createMenu returns true, which by Android's menu convention
 * lets the menu be displayed even though nothing is added here. handleItemSelected returns false,
 * so no item selection is consumed by this class.
 */
package com.lannovel.education.ui.educationSearch;

import android.view.Menu;
import android.view.MenuItem;

import com.lannovel.ui.filterv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.filterv2.base.BaseFilterManager;
import com.lannovel.ui.filterv2.base.BaseOptionMenuManager;
import com.lannovel.ui.filterv2.base.BaseViewManager;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class EducationBaseOptionMenuManager
        extends BaseOptionMenuManager
{
  public EducationBaseOptionMenuManager(BaseFormSession baseFormSession, GenericFormActivity activity, BaseAnalyticsHandler baseAnalyticsHandler, BaseViewManager baseViewManager, BaseFilterManager baseFilterManager)
  {
    super(baseFormSession, activity, baseAnalyticsHandler, baseViewManager, baseFilterManager);
  }

  @Override
  public final boolean createMenu(Menu paramMenu)
  {
    return true;
  }

  @Override
  public final boolean handleItemSelected(MenuItem paramMenuItem)
  {
    return false;
  }
}
