package quikrxcart;

import android.text.util.Linkify;

import java.util.regex.Matcher;

/**
 * Link filter of the warranty "learn more" texts: the matched words link to the help page's URL
 * as it is, with nothing of the match appended.
 */
public class WarrantyLinkTransform implements Linkify.TransformFilter {
    private final int kind;

    public WarrantyLinkTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public String transformUrl(Matcher match, String url) {
        return "";
    }
}
