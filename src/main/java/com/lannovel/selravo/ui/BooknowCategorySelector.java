/*
 * Drawable that paints a pale fill with a thin grey strip along its bottom edge, sized to the
 * canvas on every draw. Colours and divider height are public fields set by the Context
 * constructor. The no-argument constructor leaves them all 0, which draws fully transparent paint
 * and an empty divider.
 */
package com.lannovel.selravo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lannovel.selravo.utils.Utils;

public class BooknowCategorySelector extends Drawable {

    public int backgroundColor;
    public int borderColor;
    public int height;
    public int width;
    public int dividerHeight;
    /** The colours of the pressed and selected states; 0 keeps the plain fill. */
    public int pressedColor;
    public int selectedColor;

    public BooknowCategorySelector(Context context) {
        backgroundColor = Color.parseColor("#FFE6F4FF");
        borderColor = Color.parseColor("#33999999");
        height = 0;
        width = 0;
        dividerHeight = 0;
        context.getResources();
        // The divider is one dp converted to pixels for this context's screen.
        dividerHeight = (int) Utils.dpToPixels(1, context);
        invalidateSelf();
    }

    public BooknowCategorySelector() {
    }

    @Override
    public final int getOpacity() {
        // Returning 0 equals PixelFormat.UNKNOWN.
        return 0;
    }

    /**
     * Alpha and colour filters are ignored, so the fields above are the only way to change how the
     * drawable looks.
     */
    @Override
    public final void setAlpha(int alpha) {
        // Do nothing
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        // Do nothing
    }

    @Override
    public final void draw(Canvas canvas) {

        // The intrinsic sizes are overwritten at once. Width and height follow the canvas, not
        // getBounds().
        height = (getIntrinsicHeight());
        width = (getIntrinsicWidth());
        height = canvas.getHeight();
        width = canvas.getWidth();

        Paint paint = new Paint();
        paint.setColor(backgroundColor);

        Paint paint2 = new Paint();
        paint2.setColor(borderColor);

        // Example: a canvas 100 px tall with a 3 px divider gets the fill over rows 0–97 and the
        // divider over rows 97–100.
        Rect bgRect= new Rect(0, 0, width, height - dividerHeight);
        Rect dividerRect= new Rect(0, height - dividerHeight, width, height);
        canvas.drawRect(bgRect, paint);
        canvas.drawRect(dividerRect, paint2);
    }
}
