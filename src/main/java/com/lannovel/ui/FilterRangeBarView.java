/*
 * Binds a range filter's selected start as plain text and its end through AddressTextSetter
 * formatting. The end gets a "+" suffix argument when isLast is true and nothing otherwise.
 */
package com.lannovel.ui;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.R;

import util.AddressTextSetter;

public class FilterRangeBarView extends RangeBarView {
    @Override
    public void bindValues(View attribute, JsonObject acceptedList, String selectedStart, String selectedEnd, boolean isLast) {
        TextView filterStart = (TextView) attribute.findViewById(R.id.start);
        filterStart.setText(selectedStart);
        TextView filterEnd = (TextView) attribute.findViewById(R.id.end);
        AddressTextSetter.setText(AddressTextSetter.format(selectedEnd), isLast ? "+" : "", filterEnd);
    }
}
