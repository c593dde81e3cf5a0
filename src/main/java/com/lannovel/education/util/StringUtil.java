package com.lannovel.education.util;

import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.URLSpan;

/**
 * Text helpers for labels built from keys.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** The text with its first letter in upper case, e.g. "name" gives "Name". */
    public static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * A key as a label: words split at underscores and at lower-to-upper case changes, each
     * capitalized, e.g. "courseFee" and "course_fee" give "Course Fee".
     */
    public static String formatLabel(String key) {
        if (TextUtils.isEmpty(key)) {
            return key;
        }
        String spaced = key.replace('_', ' ').replaceAll("([a-z0-9])([A-Z])", "$1 $2").trim();
        StringBuilder label = new StringBuilder();
        for (String word : spaced.split("\\s+")) {
            if (label.length() > 0) {
                label.append(' ');
            }
            label.append(capitalize(word));
        }
        return label.toString();
    }

    /** The links of the text keep working but are drawn without an underline. */
    public static void formatSpannable(Spannable spannable) {
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            spannable.setSpan(new URLSpanNoUnderline(span.getURL()), start, end, 0);
        }
    }
}
