package com.lannovel.education.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A titled block of text shown to its first three lines; "Read more" shows all of it and "Read
 * less" folds it again.
 */
public class ReadMoreWithTitle extends LinearLayout implements View.OnClickListener {

    public static final int FOLDED_LINES = 3;

    public final TextView titleView;
    public final TextView contentView;
    public final TextView toggleView;
    public boolean expanded;

    public ReadMoreWithTitle(Context context) {
        this(context, null);
    }

    public ReadMoreWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#212121"));
        titleView.setTypeface(null, Typeface.BOLD);
        addView(titleView);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#616161"));
        contentView.setMaxLines(FOLDED_LINES);
        addView(contentView);
        toggleView = new TextView(context);
        toggleView.setTextColor(Color.parseColor("#1565C0"));
        toggleView.setText("Read more");
        toggleView.setOnClickListener(this);
        addView(toggleView);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setContentText(String content) {
        contentView.setText(content);
        expanded = false;
        contentView.setMaxLines(FOLDED_LINES);
        toggleView.setText("Read more");
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        toggleView.setText(expanded ? "Read less" : "Read more");
    }
}
