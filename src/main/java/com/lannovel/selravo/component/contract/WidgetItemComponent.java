/*
 * View contract that handlers fill with a title, then a raw item list and a click listener.
 */
package com.lannovel.selravo.component.contract;

import android.view.View;

import java.util.ArrayList;

public interface WidgetItemComponent {
    void bindItems(ArrayList items, View.OnClickListener listener);

    void setTitle(String title);
}
