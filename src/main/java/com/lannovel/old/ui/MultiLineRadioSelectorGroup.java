/*
 * A FlexboxLayout that accepts only CheckBox children, puts a checked-change listener on each box
 * as it is added, and keeps a lazily created list of earlier selections, each holding a box and
 * its position. The constructor reads the styled attributes. For dividers and their sizes, a later
 * and more specific attribute overrides the general one. Callers register an
 * OnCheckedChangedListener and record or clear earlier selections through addOldSelectedValue and
 * clearOldSelectedValues.
 */
package com.lannovel.old.ui;

import selection.SelectionState;
import clicks.ActionClickListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.R_2;

import java.util.ArrayList;

public class MultiLineRadioSelectorGroup extends FlexboxLayout {
    public OnCheckedChangedListener listener;
    /**
     * Raw list of OldSelectedValues entries. It stays null until getOldSelectedValuesList first
     * creates it, so read it through that method.
     */
    public ArrayList selectedValues;

    public class OldSelectedValues
    {
        public CheckBox checkBox;
        public int position;

        public OldSelectedValues()
        {
            checkBox = null;
            // A position of -1 marks an entry whose position was never set.
            position = -1;
        }
    }

    public interface OnCheckedChangedListener {
        void onCheckedChanged(int position, CheckBox checkBox, ArrayList selectedValues, boolean isChecked);
    }

    public MultiLineRadioSelectorGroup(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        o = -1;
        x = new SelectionState(this);
        y = new ArrayList();
        z = new ActionClickListener(0);
        // Attribute values are read by index from the styleable array. Each read falls back to the
        // given default when the attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R_2.styleable.a, 0, 0);
        a = ta.getInt(5, 0);
        b = ta.getInt(6, 0);
        c = ta.getInt(7, 0);
        d = ta.getInt(1, 0);
        e = ta.getInt(0, 0);
        o = ta.getInt(8, -1);
        // Index 2 sets both divider orientations first. Indexes 3 and 4 are applied afterwards, so
        // each one, when present, replaces the shared drawable for its own orientation only.
        Drawable divider = ta.getDrawable(2);
        if (divider != null) {
            setDividerDrawableHorizontal(divider);
            setDividerDrawableVertical(divider);
        }
        Drawable dividerHorizontal = ta.getDrawable(3);
        if (dividerHorizontal != null) {
            setDividerDrawableHorizontal(dividerHorizontal);
        }
        Drawable dividerVertical = ta.getDrawable(4);
        if (dividerVertical != null) {
            setDividerDrawableVertical(dividerVertical);
        }
        // The same override order applies to sizes. Index 9 fills both r and s, and a non-zero
        // value at 10 or 11 then replaces just one of them; a zero value at any of these indexes
        // changes nothing.
        int size = ta.getInt(9, 0);
        if (size != 0) {
            r = size;
            s = size;
        }
        int dividerWidth = ta.getInt(10, 0);
        if (dividerWidth != 0) {
            r = dividerWidth;
        }
        int dividerHeight = ta.getInt(11, 0);
        if (dividerHeight != 0) {
            s = dividerHeight;
        }
        // The TypedArray must be recycled, and only after the last read from it.
        ta.recycle();
    }

    private ArrayList<OldSelectedValues> getOldSelectedValuesList(){
        if(selectedValues == null){
            selectedValues = new ArrayList();
        }
        return selectedValues;
    }

    /**
     * A child that is not a CheckBox is silently dropped: it is neither added nor reported.
     */
    @Override
    public final void addView(View child) {
        if (child instanceof CheckBox) {
            super.addView(child);
            setListener((CheckBox) child);
        }
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        if (child instanceof CheckBox) {
            super.addView(child, params);
            setListener((CheckBox) child);
        }
    }

    /**
     * Each added box gets its own listener instance, and each one is bound to this group.
     */
    private void setListener(CheckBox radioButton) {
        radioButton.setOnCheckedChangeListener(new AnimationEndListener(this));
    }

    public static ArrayList oldSelectedValuesOf(MultiLineRadioSelectorGroup group) {
        return group.getOldSelectedValuesList();
    }

    public void setOnCheckedChangeListener(OnCheckedChangedListener listener2) {
        listener = listener2;
    }


    public final void clearOldSelectedValues(){
        getOldSelectedValuesList().clear();
    }

    /**
     * No duplicate check is made, so adding the same box twice appends two entries.
     */
    public final void addOldSelectedValue(CheckBox checkBox, int position){
        OldSelectedValues oldSelectedValues = new OldSelectedValues();
        oldSelectedValues.checkBox = checkBox;
        oldSelectedValues.position = position;
        getOldSelectedValuesList().add(oldSelectedValues);
    }
}
