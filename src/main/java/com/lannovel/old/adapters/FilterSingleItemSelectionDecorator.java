package com.lannovel.old.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Rows of a single-choice filter: the chosen row is shown bold in blue (and its radio button
 * checked, when the row has one); the others are plain.
 */
public class FilterSingleItemSelectionDecorator implements ListItemSelectionDecorator {
    @Override
    public void select(View view) {
        CompoundButton button = FilterMultiItemSelectionDecorator.findButton(view);
        if (button != null) button.setChecked(true);
        TextView text = MultiSelectionAdapter.findText(view);
        if (text != null) {
            text.setTypeface(null, Typeface.BOLD);
            text.setTextColor(Color.parseColor("#1565C0"));
        }
    }

    @Override
    public void deselect(View view) {
        CompoundButton button = FilterMultiItemSelectionDecorator.findButton(view);
        if (button != null) button.setChecked(false);
        TextView text = MultiSelectionAdapter.findText(view);
        if (text != null) {
            text.setTypeface(null, Typeface.NORMAL);
            text.setTextColor(Color.parseColor("#212121"));
        }
    }
}
