/*
 * Reads hint text from the first extra of the session's Minimum_Expected_Price attribute when the
 * object is created, and writes it into the heading of the bound layout with a fixed text color.
 */
package com.lannovel.ui.postadv3.escrow;

import helpers.ViewInflater;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;

public class GenericBottomHintExtra extends BaseExtraContent
{
    public JsonElement hintContent;
    public TextView hintText;

    public LinearLayout layout;

    /**
     * hintContent stays null unless the attribute exists and has a non-empty extras array. In that
     * case it is the content member of the first extra, which is null if that member is absent.
     */
    public GenericBottomHintExtra(FormSession session) {
        super(session);
        JsonObject minPriceProperty = (JsonObject)ViewInflater.getAttribute(session, "Minimum_Expected_Price");
        if(minPriceProperty !=null && minPriceProperty.getAsJsonArray("extras") !=null && minPriceProperty.getAsJsonArray("extras").size()>0) {
            hintContent =  ((JsonObject) ViewInflater.getAttribute(session, "Minimum_Expected_Price")).getAsJsonArray("extras").get(0).getAsJsonObject().get("content");
        }
    }

    @Override
    public final void bindView(AppCompatActivity activity, View v,  ExtraType type, JsonObject extraJSON, JsonObject propertyDefinition)
    {
        super.bindView(activity, v, type, extraJSON, propertyDefinition);
        layout = (LinearLayout)v;

        // With no content, or an empty string, the heading keeps whatever the layout gives it and
        // hintText stays unset.
        if(hintContent !=null && !TextUtils.isEmpty(hintContent.getAsString())){

            hintText = (TextView)layout.findViewById(R.id.heading);
            // The color is parsed from a fixed hex string rather than taken from resources.
            hintText.setTextColor(Color.parseColor("#666666"));
            hintText.setText(hintContent.getAsString());
        }
    }

    @Override
    public final int getLayoutId() {
        return 2131493500;
    }
}
