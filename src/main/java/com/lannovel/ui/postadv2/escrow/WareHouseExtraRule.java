/*
 * Wires a checkbox extra for the warehouse option into the form. While binding, it captures the
 * form's Reserved_Price attribute and the "values" array from the extra data. It then attaches a
 * checked-change listener to the first checkbox of a CheckboxGroup in the view and registers a
 * session property-change listener; both listeners are given this instance. getLayoutId returns 0
 * rather than a layout resource.
 */
package com.lannovel.ui.postadv2.escrow;

import viewhelpers.ViewInflater;

import checkedlisteners.CheckedChangeListener;

import formlisteners.AnalyticsRefreshListener;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.ui.CheckboxGroup;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;
import com.lannovel.ui.postadv2.base.JsonHelper;

public class WareHouseExtraRule extends BaseExtraContent {

    public AppCompatActivity activity;
    public JsonObject reservedPriceJson;
    public JsonArray values;
    public LinearLayout container;
    public CheckBox checkBox;

    public WareHouseExtraRule(FormSession formSession) {
        super(formSession);
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void bindView(final AppCompatActivity activity, View view, ExtraType extraType, JsonObject formData, JsonObject extraData) {
        super.bindView(activity, view, extraType, formData, extraData);

        // Null when the form has no Reserved_Price attribute.
        reservedPriceJson = (JsonObject) ViewInflater.getAttribute(this.formSession, "Reserved_Price");

        // The view must be a LinearLayout, otherwise the cast throws ClassCastException.
        container = (LinearLayout) view;

        this.activity = activity;

        // Read from the inherited extraData field rather than the extraData parameter.
        values = JsonHelper.getJsonArray(this.extraData, "values");

        CheckboxGroup checkboxGroup = container.findViewById(R.id.checkbox_group);
        // When the group is missing or has no children, checkBox stays null and no checked
        // listener is attached; only the first child is ever wired.
        if (checkboxGroup != null && checkboxGroup.getChildCount() != 0) {
            checkBox = (CheckBox) checkboxGroup.getChildAt(0);
            checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 12));
        }

        // Registered on every bind, including when no checkbox was found.
        this.formSession.addPropertyChangeListener(new AnalyticsRefreshListener(this, 14));
    }

}
