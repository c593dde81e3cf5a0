/*
 * Shows the price of the selected ad plan in a TextView. Either evaluate or attachRule keeps the
 * widget when it is a TextView and registers this rule on the default EventBus. After that,
 * onAdPlanChange rewrites the text on each matching event, and clear unregisters the rule and
 * drops the view. Unlike its parent, this rule never runs the dependency mapping and never adds a
 * session listener.
 */
package com.lannovel.ui.postadv2.rules;

import common.ViewInflater;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.events.Event;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.AdPlanDetails;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdPlanChangeRule extends AttributeMappingRule
{
    public TextView planTextView;
    /**
     * "##.##" keeps at most two fraction digits and drops trailing zeros, so 12.50 prints as
     * "12.5" and 99.999 rounds to "100".
     */
    public final DecimalFormat priceFormat = new DecimalFormat("##.##");
    public AdPlanChangeRule(FormSession session)
    {
        super(session);
    }

    @Override
    public final Rule evaluate(JsonObject attributeJson, Object widget)
    {
        if(widget instanceof TextView){
            planTextView = (TextView) widget;
        }
        EventBus.getDefault().register(this);
        return this;
    }

    @Override
    public final void clear()
    {
        EventBus.getDefault().unregister(this);
        planTextView = null;
    }

    @Override
    public final AttributeMappingRule attachRule(final JsonObject attributeJson, Object widget)
    {
        if(widget instanceof TextView){
            planTextView = (TextView) widget;
        }
        EventBus.getDefault().register(this);
        return this;
    }

    @Subscribe
    public void onAdPlanChange(Event event)
    {
        // When the widget was not a TextView, planTextView stays null and every event is ignored.
        if(planTextView != null && event.data != null && "post_ad_plan_changed".equals(event.name))
        {
            Object eventData = event.data;
            if(eventData instanceof AdPlanDetails){
                AdPlanDetails planDetail = (AdPlanDetails)eventData;
                if(!TextUtils.isEmpty(planDetail.price)){
                    Resources res = planTextView.getContext().getResources();
                    // parseFloat throws NumberFormatException for a non-numeric price, so the
                    // price string must hold a number.
                    float price = Float.parseFloat(planDetail.price);
                    // A price of exactly zero shows only the free label. Any other price fills the
                    // dialog template with the currency label plus the formatted price, then the
                    // free label is added after a single-space separator.
                    if(price == 0){
                        planTextView.setText(res.getString(R.string.free));
                    } else {
                        String priceString = priceFormat.format(price);
                        String planDialogText = String.format(res.getString(R.string.ad_plan_info_button_dialog), res.getString(R.string.Rs) + priceString);
                        String finalText = ViewInflater.appendWithSeparator(planDialogText, " ").append(res.getString(R.string.free)).toString();
                        planTextView.setText(finalText);
                    }
                }
            }
        }
    }
}
