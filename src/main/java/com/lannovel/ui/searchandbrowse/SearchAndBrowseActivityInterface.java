/*
 * Calls a search-and-browse fragment makes on its host to show, hide or restyle the filter
 * controls.
 */
package com.lannovel.ui.searchandbrowse;

import com.lannovel.ui.searchandbrowse.menu.Menu;

public interface SearchAndBrowseActivityInterface {
    public void createFilter(Menu menu);
    public void switchFab(boolean condition);
    public void switchFilter(boolean condition);
    public void switchFilterOption(boolean condition);
    public void changeFabDrawable(boolean forApplied);
}
