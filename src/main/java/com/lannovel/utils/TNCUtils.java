package com.lannovel.utils;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lannovel.old.WebViewForUrls;

/**
 * Terms-and-conditions lines: the text with its "T&C" / "Terms" words made a link that opens the
 * site's terms page in the app's web page screen (the view needs LinkMovementMethod).
 */
public final class TNCUtils {
    public static final String TNC_URL = "https://www.classifieds.example/html/termsandconditions.php";

    private TNCUtils() {
    }

    public static SpannableString getTncText(final Context context, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        String plain = spannable.toString();
        int start = -1;
        String found = null;
        for (String word : new String[]{"T&C", "Terms & Conditions", "Terms and Conditions", "Terms"}) {
            start = plain.indexOf(word);
            if (start >= 0) {
                found = word;
                break;
            }
        }
        if (found == null) {
            return spannable;
        }
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewForUrls.class);
                intent.putExtra("url", TNC_URL);
                intent.putExtra("title", "Terms & Conditions");
                if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, start, start + found.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
