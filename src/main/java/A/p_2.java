package A;

import android.text.Html;
import android.text.Spanned;

/** HTML text as styled text (Html.fromHtml in the legacy mode, API 24 on). */
public final class p_2 {

    private p_2() {
    }

    public static Spanned h(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
