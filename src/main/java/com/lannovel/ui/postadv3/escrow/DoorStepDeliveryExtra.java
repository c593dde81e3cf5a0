/*
 * Shows a door-step delivery heading and a hint line, and shows or hides the hint depending on
 * whether the id selected in extraObject is in allowedValues. bindView finds the views, sets the
 * heading, attaches an info-icon click listener and runs updateVisibility once. It then registers
 * a listener for property changes on the session.
 */
package com.lannovel.ui.postadv3.escrow;

import listeners.AnalyticsRefreshListener;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.Set;

import clicks.CityClickListener;

public class DoorStepDeliveryExtra extends BaseExtraContent
{
    public LinearLayout layout;
    public AppCompatActivity activity;
    public JsonObject extraObject;
    /**
     * This is a raw Set checked against the selected id string, so only an exact string entry
     * matches.
     */
    public Set allowedValues;
    public View hintView;

    public DoorStepDeliveryExtra(FormSession session) {
        super(session);
    }

    @Override
    public final void bindView(AppCompatActivity activity, View v,  ExtraType type, JsonObject extraJSON, JsonObject propertyDefinition)
    {
        super.bindView(activity,v,type,extraJSON,propertyDefinition);
        this.activity  = activity;
        layout = (LinearLayout)v;

        ((TextView)v.findViewById(R.id.heading)).setText(this.activity.getString(R.string.door_step_delivery_heading));
        hintView = layout.findViewById(R.id.hintText);
        // The click listener receives this extra itself.
        layout.findViewById(R.id.info_icon).setOnClickListener(new CityClickListener(this,12));
        // This first visibility pass must come after hintView is found, because updateVisibility
        // writes to it.
        updateVisibility();

        AnalyticsRefreshListener l = new AnalyticsRefreshListener(this,19);
        session.addPropertyChangeListener(l);
    }

    /**
     * Leaves the hint as it is when extraObject is null, the selected id is empty, or
     * allowedValues is null. For example, with allowedValues {"3","7"}, id "7" shows the hint and
     * id "5" hides it.
     */
    public final void updateVisibility() {
        if(extraObject == null)
            return;

        String selectedId  = JsonHelper.getFirstValueOrEmpty(extraObject);
        if(!TextUtils.isEmpty(selectedId) && allowedValues !=null){
            if(allowedValues.contains(selectedId))
                hintView.setVisibility(View.VISIBLE);
            else
                hintView.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fixed_price_content;
    }
}
