package com.lannovel.old.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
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
        TextView text = findText(view);
        if (text != null) {
            text.setTypeface(null, Typeface.BOLD);
            text.setTextColor(Color.parseColor("#1565C0"));
        }
    }

    @Override
    public void deselect(View view) {
        CompoundButton button = FilterMultiItemSelectionDecorator.findButton(view);
        if (button != null) button.setChecked(false);
        TextView text = findText(view);
        if (text != null) {
            text.setTypeface(null, Typeface.NORMAL);
            text.setTextColor(Color.parseColor("#212121"));
        }
    }

    /** The row's first text view that is not a check box or radio button. */
    static TextView findText(View view) {
        if (view instanceof TextView && !(view instanceof CompoundButton)) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
