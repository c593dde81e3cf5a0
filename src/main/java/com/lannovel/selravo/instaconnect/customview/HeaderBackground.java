/*
 * A RelativeLayout that paints a rectangle over its measured size, stopping arrowHeight above the
 * bottom, plus a triangle path whose apex sits centered on that line and whose base spans 2 *
 * arrowHalfWidth along the bottom edge. Its only constructor takes just a Context and is
 * protected, so it is created in code by this package or by subclasses, not inflated from layout
 * XML.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

/**
 * Simple Custom View for drawing header.
 */
public  class HeaderBackground extends RelativeLayout {

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Measured size is used rather than the laid-out width and height.
        int h = getMeasuredHeight();
        int w = getMeasuredWidth();
        // the arrow below the header has zero size and no paint is set up
        float arrowHeight = 0;
        float arrowHalfWidth = 0;
        Paint backgroundPaint = null;
        canvas.drawRect(0,0,w,h - arrowHeight,backgroundPaint);
        Path triPath = new Path();
        // w/2 is integer division, so an odd width puts the apex half a pixel left of the true
        // center.
        triPath.moveTo(w/2, h - arrowHeight);
        triPath.lineTo(w/2 - arrowHalfWidth, h);
        triPath.lineTo(w/2 + arrowHalfWidth,  h);
        triPath.close();
        canvas.drawPath(triPath, backgroundPaint);
    }

    protected HeaderBackground(Context context){
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            throw null;
        }
        else {
            throw null;
        }
    }
}
