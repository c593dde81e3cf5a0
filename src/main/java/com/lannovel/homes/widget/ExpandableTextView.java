package com.lannovel.homes.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first lines only; a tap shows all of it, another tap folds it again.
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    public static final int COLLAPSED_LINES = 4;

    public boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
