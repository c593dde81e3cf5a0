/*
 * View contract that takes a title and a raw item list paired with an ErrorRetryListener, as the
 * subtitle handler supplies.
 */
package com.lannovel.selravo.component.contract;

import servicecomponents.ErrorRetryListener;

import java.util.ArrayList;

public interface WidgetItemWithSubtitleComponent {
    void bindSubtitleItems(ArrayList items, ErrorRetryListener listener);

    void setTitle(String title);
}
