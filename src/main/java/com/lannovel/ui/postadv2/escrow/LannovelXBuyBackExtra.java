/*
 * Styles the delivery-details layout as a padded container holding a "know more" row with a
 * right-arrow drawable. It attaches a click listener built from this object and the code 22 to
 * that row. The activity is stored before the label is set because the label string is read
 * through that field.
 */
package com.lannovel.ui.postadv2.escrow;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;
import com.lannovel.ui.snbv3.catchooser.BackClickListener;

public class LannovelXBuyBackExtra extends BaseExtraContent
{
    public LinearLayout container;

    public AppCompatActivity activity;

    public LannovelXBuyBackExtra(FormSession session)
    {
        super(session);
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.escrow_delivery_details;
    }

    @Override
    public final void bindView(AppCompatActivity activity, View view, ExtraType extraType, JsonObject ruleObject, JsonObject contentObject)
    {
        super.bindView(activity, view, extraType, ruleObject, contentObject);

        this.activity = activity;
        // The root view is cast to LinearLayout, so the layout's top element must be one or a
        // ClassCastException is thrown.
        container = (LinearLayout) view;
        int padding = UserUtils.dpToPx(13);
        container.setPadding(padding, 0, padding, padding);
        TextView contactUs = (TextView) container.findViewById(R.id.textview);
        contactUs.setText(this.activity.getString(R.string.know_more));

        // Wrap-content parameters replace whatever the layout gave the row, so it sizes to its
        // text and arrow.
        contactUs.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        contactUs.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_escrow, 0);
        contactUs.setCompoundDrawablePadding(UserUtils.dpToPx(2));
        contactUs.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        padding = UserUtils.dpToPx(34);
        int paddingBottom = UserUtils.dpToPx(8);
        // Left padding is 34dp and the same 8dp value is used for both right and bottom padding,
        // with no top padding.
        contactUs.setPadding(padding, 0, paddingBottom, paddingBottom);

        contactUs.setOnClickListener(new BackClickListener(this,22));

    }
}
