package com.lannovel.ui;

import android.text.TextUtils;

import com.google.gson.JsonObject;

/**
 * Writes a picked value into an editable range filter's input (0 the low input, 1 the high
 * input), with the currency prefix in front ("Rs 250000").
 */
public class ValueUpdateRunnable implements Runnable {

    public final EditableFilterRangeBarView view;
    public final String value;
    public final JsonObject attribute;
    public final int type;

    public ValueUpdateRunnable(EditableFilterRangeBarView view, String value, JsonObject attribute, int type) {
        this.view = view;
        this.value = value;
        this.attribute = attribute;
        this.type = type;
    }

    @Override
    public void run() {
        androidx.appcompat.widget.AppCompatEditText input = type == 0 ? view.minInput : view.maxInput;
        if (input == null) {
            return;
        }
        String text = TextUtils.isEmpty(value) ? "" : value.trim();
        input.setText(TextUtils.isEmpty(EditableFilterRangeBarView.prefix) ? text : EditableFilterRangeBarView.prefix + " " + text);
    }
}
