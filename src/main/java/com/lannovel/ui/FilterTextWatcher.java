package com.lannovel.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in an editable range filter: 1 the low input, 0 the high input. The typed number
 * (currency prefix and grouping ignored) becomes the picked value and the bar's thumb moves to
 * the nearest step, which saves the pick.
 */
public class FilterTextWatcher implements TextWatcher {

    public final EditableFilterRangeBarView view;
    public final int type;

    public FilterTextWatcher(EditableFilterRangeBarView view, int type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Float value = RangeBarView.toNumber(s == null ? null : s.toString().replace(EditableFilterRangeBarView.prefix, ""));
        if (value == null || view.rangeBar == null) {
            return;
        }
        int index = view.indexOf(String.valueOf(value), -1);
        if (index < 0) {
            return;
        }
        if (type == 1) {
            view.minValue = value;
            int right = Math.max(index, view.rangeBar.getRightIndex());
            view.rangeBar.setOnRangeBarChangeListener(null);
            view.rangeBar.setThumbIndices(index, right);
            view.rangeBar.setOnRangeBarChangeListener(view);
            view.save(index, right);
        } else {
            view.maxValue = value;
            int left = Math.min(index, view.rangeBar.getLeftIndex());
            view.rangeBar.setOnRangeBarChangeListener(null);
            view.rangeBar.setThumbIndices(left, index);
            view.rangeBar.setOnRangeBarChangeListener(view);
            view.save(left, index);
        }
    }
}
