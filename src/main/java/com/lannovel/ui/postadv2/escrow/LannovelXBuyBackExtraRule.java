/*
 * Binds an existing delivery checkbox row to the attribute's first option. The row shows that
 * option's display text in a ticked box, or is hidden when the text is empty. After the first
 * update, bindView registers a session property-change listener and a checked-change listener,
 * both built from this object with the code 10.
 */
package com.lannovel.ui.postadv2.escrow;

import checkchange.CheckedChangeListener;

import refresh.AnalyticsRefreshListener;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.ui.CheckboxGroup;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;
import com.lannovel.ui.postadv2.base.JsonHelper;

public class LannovelXBuyBackExtraRule extends BaseExtraContent
{
    public LinearLayout container;
    public CheckBox checkBox;

    public LannovelXBuyBackExtraRule(FormSession session)
    {
        super(session);
    }

    @Override
    public final int getLayoutId()
    {
        return 0;
    }

    @Override
    public final void bindView(AppCompatActivity activity, View view, ExtraType extraType, JsonObject ruleObject, JsonObject contentObject)
    {
        super.bindView(activity, view, extraType, ruleObject, contentObject);

        container = (LinearLayout) view;
        // The bound view must contain a CheckboxGroup with id check_box_delivery whose first child
        // is a CheckBox; otherwise these casts fail.
        checkBox = (CheckBox) ((CheckboxGroup) view.findViewById(R.id.check_box_delivery)).getChildAt(0);

        // The update runs before the checked-change listener is attached, so the setChecked call
        // made here reaches no listener set by this class.
        updateCheckbox();

        FormSession session = this.session;
        AnalyticsRefreshListener refreshListener = new AnalyticsRefreshListener(this,10);
        session.addPropertyChangeListener(refreshListener);

        checkBox.setOnCheckedChangeListener(
                new CheckedChangeListener(this,10));
    }

    public final void updateCheckbox(){
        // Only element 0 of the values array is read. An empty array makes get(0) throw, and a
        // missing displayText falls back to the empty string, which hides the row.
        String optionName = JsonHelper.getString(
                JsonHelper.getJsonArray(attributeJson, "values").get(0).getAsJsonObject(),
                "displayText", "");
        if (TextUtils.isEmpty(optionName)) {
            container.setVisibility(View.GONE);
        } else {
            // a manual change by the user is not overridden
            String lastAttributeChanged = JsonHelper.getString(attributeJson, "lastattributechanged", "");
            // Any other marker, including the empty default, lets the option re-tick the box and
            // show the row.
            if (!lastAttributeChanged.equalsIgnoreCase("manual")) {
                checkBox.setText(optionName);
                checkBox.setChecked(true);
                container.setVisibility(View.VISIBLE);
            }
        }
    }
}
