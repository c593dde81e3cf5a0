/*
 * Marks a field as required by appending a red " *" to its input hint and to its title text. No
 * listener is registered, so clear has nothing to undo.
 */
package com.lannovel.ui.postadv2.rules;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;

public class RequiredIndicatorRule implements Rule
{
    public FormSession session;

    /**
     * For "Name" the result is "Name *", and the red span covers indices 4 to 6, so only the
     * appended space and star are coloured.
     */
    public static SpannableStringBuilder withRequiredMarker(String text)
    {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(text);
        int start = ssb.length();
        ssb.append(" *");
        int end = ssb.length();
        ssb.setSpan(new ForegroundColorSpan(Color.RED),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public final Rule evaluate(JsonObject target, Object source)
    {
        View view = (View) source;
        View wrappedView = view.findViewById(R.id.wrapped_view);
        // Without a visible wrapped_view, the marker goes on the spinner's hint instead.
        if (wrappedView == null || wrappedView.getVisibility() != View.VISIBLE) {
            wrappedView = view.findViewById(R.id.spinner);
        }
        if (wrappedView instanceof TextView) {
            // An empty or missing hint is left as it is rather than becoming a bare " *".
            if (!TextUtils.isEmpty(((TextView)wrappedView).getHint())) {
                ((TextView)wrappedView).setHint(withRequiredMarker(((TextView) wrappedView).getHint().toString()));
            }
        }
        if (source instanceof View) {
            TextView tv = ((View)source).findViewById(R.id.title);
            // The title is marked only when a target attribute is given, while the hint above is
            // marked even when target is null.
            if (tv != null && !TextUtils.isEmpty(tv.getText()) && target != null) {
                tv.setText(withRequiredMarker(tv.getText().toString()));
            }
        }
        return this;
    }

    @Override
    public final void clear() {
    }
}
