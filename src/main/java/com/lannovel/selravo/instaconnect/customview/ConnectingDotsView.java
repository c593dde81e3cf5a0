/*
 * Draws four gray dots, one below another, spread down the view height, with a dot size chosen
 * once from screen density in the constructor.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Simple Custom View for drawing gray Colored
 * dot lines.
 *
 */
public class ConnectingDotsView extends View {

    public float dotSize = 7;
    public final int dotCount = 4;
    public int spacing = 0;
    public float cursorY = 0;
    public ConnectingDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        double density = metrics.density;
        // Exact densities 1, 1.5 and 2 map to 4, 5 and 7; below 1 gives 3, above 2 gives 8, and
        // any other value such as 1.75 keeps the initial 7.
        if (density == 1) {
            dotSize = 4;
        } else if (density == 1.5) {
            dotSize = 5;
        } else if (density == 2.0) {
            dotSize = 7;
        }
        if (density < 1) {
            dotSize = 3;
        }
        if (density > 2) {
            dotSize = 8;
        }
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int height = this.getHeight();
        final int width = this.getWidth();
        // The height left after the dots is split into dotCount equal gaps by integer division;
        // height 100 with dotSize 7 gives (100 - 28) / 4 = 18, so centers fall at 7, 32, 57 and
        // 82.
        spacing=(height - (int)(dotCount * dotSize)) / dotCount;
        cursorY = dotSize;
        final Paint paint = new Paint();
        paint.setColor(Color.parseColor("#666666"));
        paint.setAntiAlias(true);
        for (int i = 0; i < dotCount; i++) {
            canvas.drawCircle( width / 2 - dotSize / 2, cursorY, dotSize / 2, paint);
            cursorY += spacing + dotSize;
        }
    }
}
