package com.lannovel.ui.postadv3.escrow;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;
import com.lannovel.ui.postadv2.base.JsonHelper;

/**
 * The hint under the mobile field ("otpHint" extra): the extra's "content", or a default line saying
 * the number is checked with an OTP. Its hint row stays hidden.
 */
public class MobileExtra extends BaseExtraContent {

    public TextView hintText;

    public MobileExtra(FormSession session) {
        super(session);
    }

    @Override
    public final void bindView(AppCompatActivity activity, View v, ExtraType type, JsonObject extraJSON, JsonObject propertyDefinition) {
        super.bindView(activity, v, type, extraJSON, propertyDefinition);
        hintText = v.findViewById(R.id.heading);
        String content = JsonHelper.getString(extraJSON, "content", "");
        hintText.setTextColor(Color.parseColor("#666666"));
        hintText.setText(TextUtils.isEmpty(content) ? activity.getString(R.string.postad_otp_hint) : content);
        View hint = v.findViewById(R.id.hintText);
        if (hint != null) {
            hint.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fixed_price_content;
    }
}
