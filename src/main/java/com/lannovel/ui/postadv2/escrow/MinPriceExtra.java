/*
 * Shows a grey approval notice in a generic text view, followed by a clickable "know more" link.
 * The link is a span that covers only the appended text. Its behaviour comes from the listener
 * held in linkSpan, which is created with this extra.
 */
package com.lannovel.ui.postadv2.escrow;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;

import listeners.RoleCheckChangeListener;

public class MinPriceExtra extends BaseExtraContent
{
    public AppCompatActivity activity;
    /**
     * Created once per instance, so the same span object is reused if bindView runs again.
     */
    public RoleCheckChangeListener linkSpan = new RoleCheckChangeListener(this);
    public MinPriceExtra(FormSession session){
        super(session);
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.generic_textview;
    }

    @Override
    public final void bindView(AppCompatActivity activity, View view, ExtraType extraType, JsonObject ruleObject, JsonObject contentObject)
    {
        super.bindView(activity, view, extraType, ruleObject, contentObject);
        this.activity = activity;
        TextView textView = (TextView) view.findViewById(R.id.textView);
        StringBuilder appendAdminApprove = new StringBuilder(activity.getResources().getString(R.string.goods_approval));

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        textView.setTextColor(Color.parseColor("#999999"));
        // The span start is taken before the space and link are appended. For example, a
        // 20-character notice gives start 20, so the span covers the space plus the link label.
        int start = appendAdminApprove.length();
        appendAdminApprove.append(" " + activity.getString(R.string.know_more));
        textView.setLinkTextColor(Color.parseColor("#FF007FBF"));
        SpannableString adminApproveString =
                new SpannableString(appendAdminApprove);
        adminApproveString.setSpan(linkSpan, start, appendAdminApprove.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(adminApproveString);
        // LinkMovementMethod dispatches taps to clickable spans in the text; without it the
        // coloured link would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLinksClickable(true);
    }

}
