/*
 * Fills the shared fixed-price layout with the minimum-price info text and makes its info icon
 * clickable, passing this extra to the click listener.
 */
package com.lannovel.ui.postadv3.escrow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;

import callbacks.ContainerClickListener;

public class MinPriceExtra extends BaseExtraContent
{
    public LinearLayout layout;
    public AppCompatActivity activity;

    public MinPriceExtra(FormSession session) {
        super(session);
    }

    @Override
    public final void bindView(AppCompatActivity activity, View v, ExtraType type, JsonObject extraJSON, JsonObject propertyDefinition)
    {
        super.bindView(activity,v,type,extraJSON,propertyDefinition);

        this.activity =activity;
        layout = (LinearLayout)v;

        ((TextView)v.findViewById(R.id.heading)).setText(this.activity.getResources().getString(R.string.min_price_info_text));
        layout.findViewById(R.id.info_icon).setOnClickListener(new ContainerClickListener(this));
    }

    @Override
    public final int getLayoutId() {
        // This is the same layout the door-step and voucher extras use, which is why the heading
        // and info_icon ids are present.
        return R.layout.fixed_price_content;
    }

}
