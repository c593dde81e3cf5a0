package com.lannovel.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes on the screen: dp to pixels, the screen's size, the width of items laid out in a row,
 * and the dimmed look of the parts of a sold ad.
 */
public class DisplayUtils {

    /** The alpha of a dimmed view. */
    public static final float DIMMED_ALPHA = 0.4f;

    private DisplayUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float convertDipToPixels(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /** The screen's width (x) and height (y) in pixels. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * How many items fit side by side in the group and how wide each is: {width, count}. The
     * items fill the group's width (the screen's while it is not laid out yet), each between
     * minDp and maxDp wide where the room allows; there is always at least one.
     */
    public static int[] getItemWidth(ViewGroup group, int minDp, int maxDp) {
        Context context = group.getContext();
        int available = group.getWidth() - group.getPaddingLeft() - group.getPaddingRight();
        if (available <= 0) {
            available = getScreenSize(context).x - group.getPaddingLeft() - group.getPaddingRight();
        }
        int min = Math.max(1, (int) dpToPx(context, minDp));
        int max = Math.max(min, (int) dpToPx(context, maxDp));
        int count = Math.max(1, (available + max - 1) / max);
        while (count > 1 && available / count < min) {
            count--;
        }
        return new int[]{available / count, count};
    }

    /** Greys the view out (dimmed) or shows it normally. */
    public static void setDimmed(View view, boolean dimmed) {
        if (view != null) {
            view.setAlpha(dimmed ? DIMMED_ALPHA : 1f);
        }
    }
}
