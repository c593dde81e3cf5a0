/*
 * Turns the escrow_extra layout into a single tappable warehouse label. bindView sets the label's
 * text, wrap-content size, a right-hand icon, a 16sp text size and its padding. It then attaches a
 * WarehouseClickListener that is given this instance.
 */
package com.lannovel.ui.postadv2.escrow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;

import clicklisteners.WarehouseClickListener;

public class WarehouseExtra extends BaseExtraContent {

    public AppCompatActivity activity;

    public WarehouseExtra(FormSession formSession) {
        super(formSession);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.escrow_extra;
    }

    @Override
    public final void bindView(final AppCompatActivity activity, View view, ExtraType extraType, JsonObject formData, JsonObject extraData) {
        super.bindView(activity, view, extraType, formData, extraData);
        // Kept in a public field so code holding this instance can reach the activity.
        this.activity = activity;

        TextView warehouseButton = view.findViewById(R.id.text_view);
        warehouseButton.setText(this.activity.getString(R.string.item_warehouse));
        // Replaces the layout params with LinearLayout ones that wrap content in both dimensions,
        // so any size set in the layout file is overridden.
        warehouseButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Arguments are left, top, right, bottom; the zeros mean no drawable, so the icon appears
        // only to the right of the text.
        warehouseButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.urban_ladder_icon, 0);
        warehouseButton.setTextSize(Dimension.SP, 16);
        warehouseButton.setCompoundDrawablePadding(UserUtils.dpToPx(2));
        // Padding is 34 dp on the left, 0 on top and 8 dp on the right and bottom, each converted
        // with UserUtils.dpToPx.
        warehouseButton.setPadding(UserUtils.dpToPx(34), 0, UserUtils.dpToPx(8), UserUtils.dpToPx(8));
        warehouseButton.setOnClickListener(new WarehouseClickListener(this));
    }

}
