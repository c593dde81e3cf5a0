package com.lannovel.quikrx;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableRow;

import com.google.android.material.tabs.TabLayout;

public class CustomRadioButton extends TabLayout implements View.OnClickListener {
    public RadioButton checkedButton;

    protected CustomRadioButton() {
        super(null, null);
    }

    /**
     * Only direct RadioButton children of the row get the click listener. Other views in the row
     * are left alone.
     */
    private void setChildrenOnClickListner(TableRow tableRow) {
        int count = tableRow.getChildCount();
        for (int position = 0; position < count; position++) {
            final View v = tableRow.getChildAt(position);
            if (v instanceof RadioButton) {
                v.setOnClickListener(this);
            }
        }
    }

    /**
     * Every child added through this overload must be a TableRow, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        TableRow pRow = (TableRow) child;
        setChildrenOnClickListner(pRow);
        super.addView(child, params);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        d(child);
    }

    /**
     * <p>
     * Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is -1.
     * </p>
     *
     * @return the unique id of the selected radio button in this group
     */
    public int getCheckedRadioButton() {
        if (checkedButton != null)
            return checkedButton.getId();
        return -1;
    }

    /**
     * The cast holds because this listener is only set on RadioButtons. Unchecking the previous
     * button first keeps at most one checked across all rows. Clicking the checked button again
     * leaves it checked.
     */
    @Override
    public final void onClick(View v) {

        RadioButton rb = (RadioButton) v;

        if (checkedButton != null) {
            checkedButton.setChecked(false);
        }
        rb.setChecked(true);
        checkedButton = rb;
    }
}
