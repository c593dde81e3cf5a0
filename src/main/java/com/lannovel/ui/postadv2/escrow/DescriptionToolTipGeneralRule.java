/*
 * Binds a description tooltip rule into the post-ad form. bindView stores the activity, the root
 * layout and the session's Description attribute, then finds the base_edit_item2 EditText. It
 * hides one child view by its numeric id and registers a DescriptionTooltipListener that receives
 * this instance. Every field that listener can read through this extra is assigned before it is
 * registered.
 */
package com.lannovel.ui.postadv2.escrow;

import formutils.ViewInflater;

import handlers.ActivityMessageHandler;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.tooltip.SimpleTooltip;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;

import escrowhelpers.DescriptionTooltipListener;

public class DescriptionToolTipGeneralRule extends BaseExtraContent {
    public EditText descriptionEdit;
    public JsonObject descriptionAttribute;
    public LinearLayout rootLayout;
    public AppCompatActivity activity;
    public SimpleTooltip tooltip;
    public ActivityMessageHandler tooltipListener;

    public DescriptionToolTipGeneralRule(FormSession formSession) {
        super(formSession);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.description_tooltip_general_rule;
    }

    @Override
    public final void bindView(AppCompatActivity appCompatActivity, View view, ExtraType extraType, JsonObject jsonObject, JsonObject attributeSpec) {
        super.bindView(appCompatActivity, view, extraType, jsonObject, attributeSpec);
        this.activity = appCompatActivity;
        // The root view must be a LinearLayout, or the cast throws.
        this.rootLayout = (LinearLayout) view;
        // Null when the session has no Description attribute; nothing here checks it.
        this.descriptionAttribute = (JsonObject) ViewInflater.getSessionAttribute(formSession, "Description");
        this.descriptionEdit = (EditText) this.rootLayout.findViewById(R.id.base_edit_item2);
        // GONE rather than INVISIBLE, so this child takes no space in the layout.
        this.rootLayout.findViewById(2131299074).setVisibility(View.GONE);
        this.formSession.addPropertyChangeListener(new DescriptionTooltipListener(this));
    }
}
