package HtmlFormatter;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns text with HTML tags into styled text (its plain text is the text without tags).
 */
public final class HtmlParser {

    private HtmlParser() {
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
