/*
 * Draws count evenly spaced dashes along the center line of the view, vertical or horizontal, in a
 * color and stroke width read from attributes. Every draw recomputes dash length and spacing from
 * the current size, so all fields other than the attribute values are only scratch values for
 * onDraw.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lannovel.R;

public class ConnectedLinesView extends View {
    public int count = 6;
    public final int color;
    public float cursorY = 0;
    public float cursorX = 0;
    public float height = 0;
    public float width = 0;
    public float verticalLength = 0;
    public float horizontalLength = 0;
    public float spacing = 0;
    public float strokeWidth = 2;
    public boolean vertical = false;

    public ConnectedLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ConnectedLinesView);
        // Attributes are read by index: color 0, count 1, stroke width 2, orientation 3.
        color = a.getColor(0, Color.parseColor("#333333"));
        strokeWidth = a.getFloat(2, 2);
        vertical = a.getBoolean(3, false);
        count = a.getInt(1, 6);
        a.recycle();
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        height = this.getHeight();
        width = this.getWidth();
        if (vertical) {
            cursorY = 0;
            // With count/2 as integer division the formula reduces to height / (2 * count); height
            // 120 and count 6 give 120/9 * 4.5 / 6 = 10. Each step is spacing + length = 2 *
            // length + 1, so dashes start at 0, 21, 42 and so on.
            verticalLength = ((height / (count + (count/2)) * ((count + (count/2))/(float)2)) / count);
            spacing = verticalLength + 1;
            cursorX = width / 2;
            final Paint paint = new Paint();
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
            paint.setAntiAlias(true);
            for (int i = 0; i < count; i++) {
                canvas.drawLine(width / 2, cursorY, width / 2, cursorY + verticalLength, paint);
                cursorY += spacing  + verticalLength;
            }
        } else {
            cursorX = 0;
            // Reduces to width / (2 * count) with gaps equal to the dash, so width 120 and count 6
            // give dashes at 0..10, 20..30 up to 100..110, ending one dash short of the right
            // edge.
            horizontalLength = ((width / (count + (count/2))) * ((count + (count/2))/(float)2)) / count;
            spacing = horizontalLength;
            cursorY = height / 2;
            final Paint paint = new Paint();
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
            paint.setAntiAlias(true);
            for (int i = 0; i < count; i++) {
                canvas.drawLine(cursorX,  height / 2, cursorX + horizontalLength, height / 2, paint);

                cursorX += spacing  + horizontalLength;
            }
        }
    }
}
