/*
 * Adds a privacy shield icon as extra content beneath a form attribute. bindView keeps the
 * activity and the bound view, then styles the icon, so setupPrivacyIcon depends on both fields
 * being set first.
 */
package com.lannovel.ui.postadv2.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;

import listeners.CityClickListener;

public class MaintainPrivacyExtra extends BaseExtraContent
{
    public LinearLayout container;
    public AppCompatActivity activity;

    public MaintainPrivacyExtra(FormSession formSession)
    {
        super(formSession);
    }

    @Override
    public final void bindView(AppCompatActivity activity, View view, ExtraType extraType, JsonObject extraJson, JsonObject attributeJson)
    {
        super.bindView(activity, view, extraType, extraJson, attributeJson);
        this.activity = activity;
        // The bound view must be a LinearLayout, or this cast throws.
        container = (LinearLayout) view;
        setupPrivacyIcon();
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.layout_maintain_privacy_image;
    }

    public void setupPrivacyIcon()
    {
        ImageView hintIcon = (ImageView) container.findViewById(R.id.hint_icon);
        hintIcon.setImageResource(R.drawable.ic_shield_extra_bold);
        // The same padding from a dimension resource is used on all four sides; clicks go to a
        // CityClickListener built with 5.
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
        hintIcon.setPadding(padding, padding, padding, padding);
        hintIcon.setOnClickListener(new CityClickListener(this, 5));
    }
}
