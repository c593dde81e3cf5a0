/*
 * Fills a generic text view with a grey 14sp notice saying that ads with images get more
 * responses, ending in a blue "know more" phrase. It sets a click listener built around this
 * object on the whole text view, and hides the text when the session is in edit mode.
 */
package com.lannovel.ui.postadv2.escrow;

import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;

import listeners.CategorySelectionListener;

public class ImagesInfoRule extends BaseExtraContent
{
    public TextView infoText;
    public AppCompatActivity activity;

    public ImagesInfoRule(FormSession session)
    {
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

        infoText = view.findViewById(R.id.textView);
        infoText.setVisibility(View.VISIBLE);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        infoText.setTextColor(Color.parseColor("#333333"));

        String text = "Ads with images get higher responses <font color='#1B7EBC'>know more</font>";
        // Html.fromHtml turns the font tag into a colour span, so only the "know more" words
        // appear in blue.
        infoText.setText(Html.fromHtml(text));
        infoText.setOnClickListener(new CategorySelectionListener(this));

        // The edit-mode check runs after all setup, so in edit mode the view is fully configured
        // but GONE.
        if(session.isEditMode())
            infoText.setVisibility(View.GONE);

    }
}
