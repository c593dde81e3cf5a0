package com.lannovel.old.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * Rows of a multiple-choice filter: a selected row's check box is ticked and the row is tinted
 * light blue; a deselected row is white with its box cleared.
 */
public class FilterMultiItemSelectionDecorator implements ListItemSelectionDecorator {
    public static final int SELECTED_BACKGROUND = Color.parseColor("#E3F2FD");

    @Override
    public void select(View view) {
        CompoundButton box = findButton(view);
        if (box != null) box.setChecked(true);
        view.setBackgroundColor(SELECTED_BACKGROUND);
    }

    @Override
    public void deselect(View view) {
        CompoundButton box = findButton(view);
        if (box != null) box.setChecked(false);
        view.setBackgroundColor(Color.WHITE);
    }

    /** The row's first check box, radio button or switch. */
    static CompoundButton findButton(View view) {
        if (view instanceof CompoundButton) return (CompoundButton) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CompoundButton found = findButton(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
