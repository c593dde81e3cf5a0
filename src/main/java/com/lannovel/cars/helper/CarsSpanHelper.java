package com.lannovel.cars.helper;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span that draws its text bold, in the given color and without underline
 */
public class CarsSpanHelper extends ClickableSpan {

    public final int color;
    public CarsSpanHelper(int color) {
        this.color = color;
    }

    /**
     * ClickableSpan underlines by default; this removes it and draws fake bold in the given color.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
        ds.setFakeBoldText(true);
    }

    /**
     * A click on the span has no effect.
     */
    @Override
    public void onClick(View view) {

    }

    public interface SpanClickCallback {

    }
}
