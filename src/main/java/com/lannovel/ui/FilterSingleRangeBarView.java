/*
 * A range filter variant that shows the acceptedList's "placeHolder" string in the start view in
 * place of the selected start. The end view is bound as in FilterRangeBarView, with "+" passed for
 * the last range.
 */
package com.lannovel.ui;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.base.JsonHelper;

import util.AddressTextSetter;

public class FilterSingleRangeBarView extends FilterRangeBarView {

    @Override
    public final void bindValues(View attribute, JsonObject acceptedList, String selectedStart, String selectedEnd, boolean isLast) {
        TextView filterStart = (TextView) attribute.findViewById(2131299702);
        filterStart.setText(JsonHelper.getString(acceptedList, "placeHolder", ""));
        TextView filterEnd = (TextView) attribute.findViewById(2131300983);
        AddressTextSetter.setText(AddressTextSetter.format(selectedEnd), isLast ? "+" : "", filterEnd);
    }
}
