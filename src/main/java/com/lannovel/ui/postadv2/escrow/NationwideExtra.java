/*
 * Shows or hides a nationwide detail block depending on whether the first value of priceObject is
 * in allowedCities. bindView gives the block a layout margin, applies the visibility once, then
 * registers a session property-change listener built from this object with the code 8.
 */
package com.lannovel.ui.postadv2.escrow;

import refresh.AnalyticsRefreshListener;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.HashSet;

public class NationwideExtra extends BaseExtraContent
{
    public View container;
    public AppCompatActivity activity;

    /**
     * A raw HashSet checked with contains, which uses equals. Entries must therefore be strings to
     * match the first value: for example "5" matches, but the Integer 5 does not.
     */
    public HashSet allowedCities;

    public JsonObject priceObject;

    public NationwideExtra(FormSession session)
    {
        super(session);
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.post_ad_nationwide_text;
    }

    @Override
    public final void bindView(AppCompatActivity activity, View view, ExtraType extraType, JsonObject ruleObject, JsonObject contentObject)
    {
        super.bindView(activity, view, extraType, ruleObject, contentObject);
        this.activity = activity;
        container = view.findViewById(R.id.nationwide_detail_layout);

        // New LinearLayout parameters replace any the layout set, giving full width, wrapped
        // height and a 10dp top margin.
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, Utils.dpToPx(this.activity, 10.0F), 0, 0);
        container.setLayoutParams(layoutParams);

        updateVisibility();

        FormSession session = this.session;
        AnalyticsRefreshListener refreshListener = new AnalyticsRefreshListener(this,8);
        session.addPropertyChangeListener(refreshListener);
    }

    public final void updateVisibility()
    {
        // Without a price attribute the block keeps whatever visibility the layout gave it.
        if(priceObject == null)
            return;

        String city_id = JsonHelper.getFirstValueOrEmpty(priceObject);
        // An empty first value or a null city set also leaves visibility unchanged, so only a
        // present value can switch it.
        if(!TextUtils.isEmpty(city_id) && allowedCities != null)
        {
            if (allowedCities.contains(city_id))
                container.setVisibility(View.VISIBLE);
            else
                container.setVisibility(View.GONE);
        }
    }
}
