package html;

import android.text.Html;
import android.text.Spanned;

/** Html text on Android N and later. */
public class HtmlParser {

    public static Spanned fromHtml(String source) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }
}
