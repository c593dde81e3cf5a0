/*
 * Builds an info row for the post-ad form whose whole text is the learn_more string, underlined
 * and in a fixed link colour. bindView lets the base class bind first and stores the activity,
 * which the label text is read from. It then styles the base_extra_text view and hands its clicks
 * to an AuctionWorkInfoClickListener that receives this extra.
 */
package com.lannovel.ui.postadv2.escrow;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;

import escrowhelpers.AuctionWorkInfoClickListener;

public class AuctionWorkInfoExtra extends BaseExtraContent {
    /**
     * Assigned in bindView before any text is built from it, and null until bindView runs.
     */
    public AppCompatActivity activity;

    public AuctionWorkInfoExtra(FormSession formSession) {
        super(formSession);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.base_form_full_single_info_extra;
    }

    @Override
    public final void bindView(AppCompatActivity appCompatActivity, View view, ExtraType extraType, JsonObject jsonObject, JsonObject attributeSpec) {
        super.bindView(appCompatActivity, view, extraType, jsonObject, attributeSpec);
        this.activity = appCompatActivity;
        TextView textView = view.findViewById(R.id.base_extra_text);
        // The size is 14sp and follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Sets only top and bottom padding, 15 and 10 passed through dpToPx, and leaves left and
        // right at 0.
        textView.setPadding(0, UserUtils.dpToPx(15), 0, UserUtils.dpToPx(10));
        textView.setTextColor(Color.parseColor("#007fbf"));
        SpannableString contentText = new SpannableString(this.activity.getString(R.string.learn_more));
        // The underline runs from index 0 to the full length, so the entire label is underlined,
        // not just part of it.
        contentText.setSpan(new UnderlineSpan(), 0, contentText.length(), 0);
        textView.setText(contentText);
        // The listener is set on the whole TextView, so a tap anywhere in the padded row counts,
        // not only on the text.
        textView.setOnClickListener(new AuctionWorkInfoClickListener(this));
    }
}
