/*
 * Shows an extra's "content" as HTML in a multi-line TextView, after the base class's own binding
 * runs. The TextView is hidden when the content is empty.
 */
package com.lannovel.ui.postadv2.base;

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

public class MultiLineExtra extends BaseExtraContent {

    public MultiLineExtra(FormSession session) {
        super(session);
    }

    @Override
    public final void bindView(AppCompatActivity activity, View holder, ExtraType type, JsonObject json, JsonObject value) {
        super.bindView(activity, holder, type, json, value);
        TextView textView = holder.findViewById(R.id.content_multiline);
        String content = JsonHelper.getString(value, "content", "");
        Spanned spannedContent = null;
        if (!TextUtils.isEmpty(content)) {
            // On API 24 and later, the two-argument fromHtml with legacy mode is used; older
            // versions fall back to the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spannedContent = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spannedContent = Html.fromHtml(content);
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(spannedContent);
        } else {
            // Hiding the view, rather than just clearing its text, means an empty extra takes no
            // space.
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.multi_extra_placeholder;
    }

}
