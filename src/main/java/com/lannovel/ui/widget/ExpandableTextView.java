/*
 * TextView that cuts its text to a line limit and appends a clickable link to expand or collapse
 * it. Attributes from the ExpandableTextView styleable set the line limit, the two link labels and
 * the link colour, with defaults when they are missing. The full text is kept in the view's tag.
 * Truncation is deferred to an ExpandTextLayoutListener on the view tree, which runs after layout.
 * buildLinkText makes the first occurrence of a link label clickable and coloured.
 */
package com.lannovel.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.lannovel.R;

import widgethelpers.ExpandClickSpan;
import widgethelpers.ExpandTextLayoutListener;

public class ExpandableTextView extends TextView
{
    // Number of lines to show in TextView
    public int maxLines;
    // Text show to expand TextView
    public String expandMoreText;
    // Link text to collapse TextView
    public String expandLessText;
    // Link Text Color
    public int expandTextColor;

    public ExpandableTextView(Context context)
    {
        super(context);

    }

    public ExpandableTextView(Context context, AttributeSet attrs)
    {
        // Only this constructor reads attributes and sets up truncation. The one-argument
        // constructor leaves maxLines at 0 and both labels null.
        super(context, attrs, 0);
        maxLines = 3;
        expandMoreText = "View More";
        expandLessText = "View Less";
        expandTextColor = 2131100595;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, 0, 0);
        // Attributes are read by index in the styleable. getString returns null for absent labels,
        // and the checks below replace null or empty labels with the defaults.
        maxLines = a.getInt(3, 3);
        expandMoreText = a.getString(1);
        expandLessText = a.getString(0);
        expandTextColor = a.getColor(2, getResources().getColor(2131100595));
        a.recycle();
        if (TextUtils.isEmpty(expandLessText))
        {
            expandLessText = "View Less";
        }
        if (TextUtils.isEmpty(expandMoreText))
        {
            expandMoreText = "View More";
        }
        // Starts collapsed, using expandMoreText as the link label.
        setupTruncation(this, maxLines, expandMoreText, true);

    }

    public final void setupTruncation(final ExpandableTextView tv, final int finalMaxLines, final String text,
                                 final boolean isCollapsed)
    {
        // Check if initial text set in TextView and copy to tag
        if (tv.getTag() == null)
        {
            // Set only once, so a later call made after truncation does not store the shortened
            // text as the full text.
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // Each call adds another layout listener to the tree.
        vto.addOnGlobalLayoutListener(new ExpandTextLayoutListener(this, tv, finalMaxLines, text, isCollapsed));
    }

    @Override
    public void setMaxLines(int maxLines)
    {
        // Does not call the superclass, so TextView's own line limit is unchanged. The value is
        // only stored for the truncation logic and a redraw is requested.
        this.maxLines = maxLines;
        invalidate();
    }

    public void setExpandMoreText(String set)
    {
        this.expandMoreText = set;
        invalidate();
    }

    public void setExpandLessText(String set)
    {
        this.expandLessText = set;
        invalidate();
    }

    public void setExpandedText(CharSequence expandedText)
    {
        // Updating the tag as well as the visible text makes a later expand show this new text.
        setText(expandedText);
        setTag(expandedText);
    }

    public void setExpandTextColor(int expandTextColor)
    {
        this.expandTextColor = expandTextColor;
        invalidate();
    }

    public static SpannableStringBuilder buildLinkText(ExpandableTextView tv, String textStr,
                                                        ExpandableTextView child, String status, boolean isPrimaryText)
    {
        // Creating SpannableStringBuilder and copying text to that
        SpannableStringBuilder ssb = new SpannableStringBuilder(textStr);

        // Text without the label comes back with no spans. Because indexOf is used, only the first
        // occurrence is styled; for example, a label of length 9 at index 40 covers 40 to 49.
        if (textStr.contains(status))
        {
            ssb.setSpan(new ExpandClickSpan(tv, isPrimaryText, child), textStr.indexOf(status),
                    textStr.indexOf(status) + status.length(), 0);
            ssb.setSpan(new ForegroundColorSpan(tv.expandTextColor), textStr.indexOf(status),
                    textStr.indexOf(status) + status.length(), 0);

        }
        return ssb;
    }


}
