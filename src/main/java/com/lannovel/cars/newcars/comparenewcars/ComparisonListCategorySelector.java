/*
 * Paints the background of an expanded category row. The canvas is filled with a light highlight
 * colour, and a translucent grey divider one density-independent pixel tall runs along the bottom
 * edge. Alpha and colour filter requests are ignored.
 */
package com.lannovel.cars.newcars.comparenewcars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class ComparisonListCategorySelector extends Drawable {

	public final int highlightColor = Color.parseColor("#FFE6F4FF");
	public final int dividerColor = Color.parseColor("#33999999");
	
	public int dividerHeight = 0;
	public int height = 0;
	public int width = 0;
	
	public ComparisonListCategorySelector(Context context) {
		
		// Converts 1 dp to pixels, so the divider is 2 px tall on a screen with density 2.
		dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()); 
		this.invalidateSelf();
	}

	@Override
    public void draw(Canvas canvas) {
		
		// The intrinsic sizes are overwritten on the next two lines, so the canvas size alone
		// decides the drawn area.
		height = getIntrinsicHeight();
		width = getIntrinsicWidth();
		
		height = canvas.getHeight();
		width = canvas.getWidth();
		
		Paint highlightPaint = new Paint();
		highlightPaint.setColor(highlightColor);
		
		Paint dividerPaint = new Paint();
		dividerPaint.setColor(dividerColor);
		
		// With height 100 and a 2 px divider, the highlight covers rows 0 to 98 and the divider
		// covers rows 98 to 100.
		Rect topRect = new Rect(0, 0, width, height - dividerHeight);
		Rect bottomRect = new Rect(0, height - dividerHeight, width, height);
		
		canvas.drawRect(topRect, highlightPaint);
		canvas.drawRect(bottomRect, dividerPaint);
		
		
	}

	@Override
    public void setAlpha(int alpha) {
	    
    }

	@Override
    public void setColorFilter(ColorFilter colorFilter) {
	    
    }

	@Override
    public int getOpacity() {
	    return 0;
    }

}
