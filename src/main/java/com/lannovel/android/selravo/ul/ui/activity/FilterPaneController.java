/*
 * Gives pane code one handle on the filter screen: the shared session, a hook for a toggled
 * option, and a way to show a left item's options.
 */
package com.lannovel.android.selravo.ul.ui.activity;

import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

public interface FilterPaneController
{
    FilterSession getSession();

    void onSelectionChanged(SelectionItem selection);

    void showRightPaneItems(final LeftPaneItem leftPaneItem);
}
