package widgethelpers;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lannovel.ui.widget.ExpandableTextView;

/**
 * The "more" link (isPrimaryText) shows the whole text with a "less" link; the "less" link cuts
 * it back to maxLines with a "more" link.
 */
public class ExpandClickSpan extends ClickableSpan {

    public final ExpandableTextView tv;
    public final boolean isPrimaryText;
    public final ExpandableTextView child;

    public ExpandClickSpan(ExpandableTextView tv, boolean isPrimaryText, ExpandableTextView child) {
        this.tv = tv;
        this.isPrimaryText = isPrimaryText;
        this.child = child;
    }

    @Override
    public void onClick(View widget) {
        Object tag = tv.getTag();
        tv.setText(tag == null ? "" : tag.toString());
        if (isPrimaryText) {
            tv.setupTruncation(tv, -1, tv.expandLessText, false);
        } else {
            tv.setupTruncation(tv, tv.maxLines, tv.expandMoreText, true);
        }
        tv.invalidate();
        tv.requestLayout();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
