/*
 * Declares the accessors through which the search activity reaches the shared view factory, option
 * menu manager and search manager.
 */
package com.lannovel.ui.searchv2;

import com.lannovel.ui.searchv2.Base.BaseOptionMenuManager;
import com.lannovel.ui.searchv2.Base.BaseSearchManager;
import com.lannovel.ui.searchv2.Base.BaseViewFactory;

/**
 * Factory for all Search Module Interfaces
 */
public interface SearchFactory
{
    public BaseViewFactory getViewFactory();
    public BaseOptionMenuManager getOptionMenuManager();
    public BaseSearchManager getSearchManager();



}
