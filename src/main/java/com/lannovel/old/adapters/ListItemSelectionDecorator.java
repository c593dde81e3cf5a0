package com.lannovel.old.adapters;

import android.view.View;

/** How a selection list shows a row as selected or not (check mark, background ...). */
public interface ListItemSelectionDecorator {
    void select(View view);

    void deselect(View view);
}
