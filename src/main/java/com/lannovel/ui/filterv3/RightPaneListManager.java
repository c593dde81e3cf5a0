/*
 * Contract for the right-pane managers. The implementations here read items and the search flag in
 * createView, so set both first.
 */
package com.lannovel.ui.filterv3;

import android.widget.LinearLayout;

import com.google.gson.JsonArray;

public interface RightPaneListManager {
    void setSearchVisible(boolean searchVisible);

    LinearLayout createView();
    void setItems(final JsonArray items);
}
