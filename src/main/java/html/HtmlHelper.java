package html;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns server text with HTML tags into styled text.
 */
public final class HtmlHelper {

    private HtmlHelper() {
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
