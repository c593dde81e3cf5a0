package widgethelpers;

import android.text.Layout;
import android.text.method.LinkMovementMethod;
import android.view.ViewTreeObserver;

import com.lannovel.ui.widget.ExpandableTextView;

/**
 * Once the text is laid out: collapsed, a text longer than maxLines lines is cut after them and
 * ends with the "more" link; expanded, the full text (kept in the tag) ends with the "less" link.
 */
public class ExpandTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ExpandableTextView host;
    public final ExpandableTextView tv;
    public final int maxLines;
    public final String linkText;
    public final boolean collapsed;

    public ExpandTextLayoutListener(ExpandableTextView host, ExpandableTextView tv, int maxLines, String linkText, boolean collapsed) {
        this.host = host;
        this.tv = tv;
        this.maxLines = maxLines;
        this.linkText = linkText;
        this.collapsed = collapsed;
    }

    @Override
    public void onGlobalLayout() {
        tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Layout layout = tv.getLayout();
        Object tag = tv.getTag();
        String full = tag == null ? tv.getText().toString() : tag.toString();
        if (layout == null || linkText == null) {
            return;
        }
        if (collapsed) {
            if (maxLines <= 0 || layout.getLineCount() <= maxLines) {
                return;
            }
            int end = layout.getLineEnd(maxLines - 1);
            int cut = Math.max(0, end - linkText.length() - 4);
            String shown = full.substring(0, Math.min(cut, full.length())) + "... " + linkText;
            tv.setText(ExpandableTextView.buildLinkText(tv, shown, tv, linkText, true), android.widget.TextView.BufferType.SPANNABLE);
        } else {
            String shown = full + " " + linkText;
            tv.setText(ExpandableTextView.buildLinkText(tv, shown, tv, linkText, false), android.widget.TextView.BufferType.SPANNABLE);
        }
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
