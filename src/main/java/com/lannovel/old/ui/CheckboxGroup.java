package com.lannovel.old.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row or column of check boxes for a multiple-choice form field (its children are the boxes, in
 * order): the texts and positions of the ticked ones, and clearing them all.
 */
public class CheckboxGroup extends LinearLayout {
    public CheckboxGroup(Context context) {
        super(context);
    }

    public CheckboxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a box with text. */
    public CheckBox addCheckBox(CharSequence text, boolean checked) {
        CheckBox box = new CheckBox(getContext());
        box.setText(text);
        box.setChecked(checked);
        addView(box);
        return box;
    }

    public List<Integer> getCheckedPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CheckBox && ((CheckBox) child).isChecked()) positions.add(i);
        }
        return positions;
    }

    public List<String> getCheckedTexts() {
        List<String> texts = new ArrayList<>();
        for (int position : getCheckedPositions()) {
            texts.add(String.valueOf(((CheckBox) getChildAt(position)).getText()));
        }
        return texts;
    }

    public void clearChecks() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CheckBox) ((CheckBox) child).setChecked(false);
        }
    }
}
