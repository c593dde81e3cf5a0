package com.lannovel.chat.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A round avatar that shows a letter (the first of the peer's name) on a coloured disc.
 */
public class RoundedLetterView extends AppCompatTextView
{
    public RoundedLetterView(Context context)
    {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public RoundedLetterView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setBackgroundColor(int color)
    {
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(color);
        setBackground(disc);
    }

    public void setTitleText(String text)
    {
        setText(text);
    }
}
