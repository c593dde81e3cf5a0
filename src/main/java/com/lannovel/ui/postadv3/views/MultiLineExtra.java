/*
 * Shows the attribute's "content" as formatted HTML in a text view, hiding the view when there is
 * no content.
 */
package com.lannovel.ui.postadv3.views;

import HtmlFormatter.HtmlParser;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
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

public class MultiLineExtra extends BaseExtraContent
{

    public MultiLineExtra(FormSession formSession)
    {
        super(formSession);
    }

    @Override
    public final void bindView(AppCompatActivity activityCompat, View extraContainer, ExtraType extraType, JsonObject extraJson, JsonObject baseJson)
    {
        super.bindView(activityCompat, extraContainer, extraType, extraJson, baseJson);
        TextView textView = extraContainer.findViewById(R.id.text);
        // Defaults to "", so a missing content key hides the view just as an empty one does.
        String   text     = JsonHelper.getString(baseJson, "content", "");
        if (!TextUtils.isEmpty(text))
        {
            Spanned htmlSpan =null;

                // API 24 and later go through HtmlParser; older versions use the
                // single-argument Html.fromHtml.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    htmlSpan = HtmlParser.fromHtml(text);
                }else {
                    htmlSpan = Html.fromHtml(text);
                }


            // The view is made visible here because the else branch may have hidden it in an
            // earlier bind.
            textView.setVisibility(View.VISIBLE);
            textView.setText(htmlSpan);
        }
        else
        {
            // GONE hides the text view without leaving empty space in the layout.
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.form_item_pap_view;
    }

}
