package com.lannovel.selravo.instaconnect.quickscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/** The pointer of the quick scroll's indicator: a triangle pointing at the handle. */
public class Pin extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Pin(Context context) {
        super(context);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), getHeight() / 2f);
        path.lineTo(0, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
