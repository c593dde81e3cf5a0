package compat;

import android.text.Html;
import android.text.Spanned;

/**
 * Html.fromHtml of API 24 and later, in legacy mode (blocks separated by blank lines).
 */
public class HtmlCompat {

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
