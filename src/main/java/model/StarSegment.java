package model;

import android.graphics.Color;
import android.graphics.Rect;

/**
 * One segment of a services colour rating bar (ColorRatingBar): where it is drawn, its colour
 * (grey unless the bar's colour list gives one) and how much of it is filled (0 up to the bar's
 * step size).
 */
public class StarSegment {
    public Rect rect;
    public int color = Color.LTGRAY;
    public float fill;
}
