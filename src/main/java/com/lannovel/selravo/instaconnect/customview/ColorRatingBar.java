/*
 * A horizontal bar of colored rounded segments that shows a rating as partly filled boxes,
 * followed by the rating as text. Attributes and the color list are read once in the constructor.
 * The segment rectangles are built on the first draw from the view width and numStars, then kept
 * in segments. Touch events set rating from the segment under the finger, updateSegments turns
 * rating into a fill per segment and notifies the listener, and invalidate redraws outlines, fills
 * and text from that shared state.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lannovel.R;
import model.StarSegment;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Simple Custom View for segmented Color changing
 * rating bar.
 *
 */
public class ColorRatingBar extends View {

    public float rating = 0;
    public int numStars = 5;
    public int width=0;
    public int height=0;
    public int segmentWidth=0;
    public int innerHeight=0;
    public ColorRatingChangeListener listener;
    /**
     * Pixel inset above and below every segment, also added to the text baseline.
     */
    public final int padding = 5;
    public int gap = 0;
    public int cornerRadius = 0;
    public float strokeWidth = 2;
    public float stepSize = 1;
    /**
     * When true, onTouchEvent returns false at once, so touches neither change rating nor are
     * consumed.
     */
    public final boolean readOnly;
    public String[] colors = null;
    /**
     * Empty until the first draw adds one entry per star; touch handling and updateSegments work
     * on whatever it holds at the time.
     */
    public final ArrayList<StarSegment> segments = new ArrayList<StarSegment>();
    /**
     * ColorRatingChangeListener interface for
     * notification when the rating changes.
     */
    public static interface ColorRatingChangeListener{
        /**
         * notification when the rating changes.
         */
        public void onRatingChanged(ColorRatingBar ratingBar);
    }

    public ColorRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by raw index into the styleable array, each with its own default.
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ColorRatingBar);
        // Both take index 0 with default 50, but only innerHeight reaches the first draw;
        // segmentWidth and gap are recomputed there from the view width.
        innerHeight = a.getDimensionPixelOffset(0, 50);
        segmentWidth = a.getDimensionPixelOffset(0, 50);
        gap = a.getDimensionPixelOffset(1, 10);
        numStars = a.getInt(7, 5);
        rating = a.getFloat(8, 0);
        cornerRadius = a.getInt(5, 5);
        strokeWidth = a.getFloat(2, 2);
        stepSize = a.getFloat(9, 1);
        // Colors go to segments by position; a segment past the end of this array is not given a
        // parsed color.
        colors = getResources().getStringArray(R.array.colors);
        readOnly = a.getBoolean(6, false);
        a.recycle();
        this.invalidate();
    }
    /**
     * Segment i gets rating - (i+1)*stepSize, clamped at 0, or a full stepSize once rating reaches
     * (i+2)*stepSize. With stepSize 1 and rating 2.5, segment 0 is full, segment 1 holds 0.5 and
     * the rest hold 0. The listener is told after every recompute, even when rating did not
     * change.
     */
    public final void updateSegments() {
        for (int i = 0 ;i < segments.size(); i++) {
            if ((i+1) * stepSize + stepSize > rating) {
                segments.get(i).fill = rating - (i + 1) * stepSize;
                if (segments.get(i).fill < 0) {
                    segments.get(i).fill = 0;
                }
            } else {
                segments.get(i).fill = stepSize;
            }
        }
        if (listener != null) {
            listener.onRatingChanged(this);
        }
    }

    public float getRating() {
        // Values below one step read as 0, so rating 0.5 with stepSize 1 reports 0.
        return rating >= stepSize ? rating : 0;
    }

    public void setOnRatingChangeListener(ColorRatingChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Segments are built from numStars only in the first draw's layout block, so a later change
     * does not alter how many are drawn.
     */
    public void setNumStars(int numStars) {
        this.numStars = numStars;

    }

    /**
     * Fills are not recomputed here; they change in the first draw's layout block or through
     * updateSegments, while the text is drawn from rating directly.
     */
    public void setRating(float rating) {
        this.rating = rating;
        this.invalidate();
    }
    public String getRatingText(){
        // One decimal digit, so a rating of 3 gives "3.0".
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(rating);
    }



    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layout block runs whenever width is still 0; once it stores a nonzero getWidth(),
        // later draws reuse segments as built.
        if (this.width == 0) {
            this.width = this.getWidth();
            // A nonzero innerHeight from the attribute wins over the view height; only 0 falls
            // back to getHeight(). Padding then comes off both edges, so 50 becomes 40.
            this.height = innerHeight == 0 ? getHeight() : innerHeight;
            this.innerHeight = this.height - this.padding * 2;
            // Five sixths of the width go to segments and one sixth to gaps. For width 600 and 5
            // stars, gap is 100/6 = 16 and segmentWidth is 500/6 = 83, so segment 0 spans 16..99
            // and segment 4 spans 412..495, leaving room on the right for the text.
            this.segmentWidth = this.width / 6;
            this.gap = this.segmentWidth / (this.numStars + 1);
            this.segmentWidth = segmentWidth * 5 / (this.numStars + 1);
            for (int i = 0; i < this.numStars; i++) {
                Rect r = new Rect(
                        i * this.segmentWidth + (this.gap * (i + 1)),
                        this.padding,
                        i * this.segmentWidth + (this.gap * (i + 1)) + this.segmentWidth,
                        this.padding + this.innerHeight);
                StarSegment segment = new StarSegment();
                segment.fill = 0;
                segment.rect  = r;
                if (i < colors.length) {
                    segment.color = Color.parseColor(colors[i]);
                }
                // Same fill rule as updateSegments, applied to the segment being built.
                if (((i+1) * stepSize + stepSize) > this.rating) {
                    segment.fill = rating - (i + 1) * stepSize;
                    if (segment.fill < 0) {
                        segment.fill = 0;
                    }
                } else {
                    segment.fill = stepSize;
                }

                segments.add(segment);
            }
            this.invalidate();
        }
        Rect rect = null;
        // Each segment gets a stroked outline, then a filled rectangle from its left edge whose
        // width is fill/stepSize of the segment width, truncated to int; fill 0.5 with stepSize 1
        // on an 83-pixel segment fills 41 pixels.
        for (StarSegment segment : segments) {
            int circleColor = segment.color;
            final Paint circlePaint = new Paint();
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(strokeWidth);
            circlePaint.setColor(circleColor);
            RectF rectF = new RectF(segment.rect);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, circlePaint);

            final Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(circleColor);
            float w = (segment.rect.width());
            w = (segment.fill / stepSize) * w;
            Rect r = new Rect(
                    segment.rect.left,
                    segment.rect.top,
                    segment.rect.left + (int)w,
                    segment.rect.bottom);

            canvas.drawRoundRect(new RectF(r), cornerRadius, cornerRadius, paint);
            // After the loop this holds the last segment's rectangle, which anchors the rating
            // text.
            rect = segment.rect;
        }
        if (rect != null) {

            final Paint paint1 = new Paint();
            paint1.setColor(Color.BLACK);
            paint1.setAntiAlias(true);
            // Text size is half the segment height and the text starts one gap right of the last
            // segment; a 40-pixel segment gives size 20 and baseline 40 - 10 + 5 = 35.
            float textSize = (float)(rect.height())/2;
            float x= rect.right + gap;
            float y =  (rect.height() - (textSize / 2)) + padding;
            paint1.setTextSize(textSize);
            DecimalFormat df = new DecimalFormat("0.0");
            String text = df.format(rating);
            if (rating >= stepSize) {
                text = df.format(rating);
            }
            canvas.drawText(text, x, y, paint1);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        if (readOnly) {
            return false;
        }
        // A press sets rating to (i+2)*stepSize for the segment i under the finger, which fills
        // that segment and all before it; a press outside every segment keeps rating but still
        // recomputes and notifies.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            for (int i = 0 ;i < segments.size(); i++) {
                if (segments.get(i).rect.contains(x, y)) {
                    rating = (i+1) * stepSize + stepSize;
                    break;
                }
            }
            updateSegments();
            this.invalidate();

        } else if ( event.getAction() == MotionEvent.ACTION_MOVE ) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Dragging sets rating to (i+1)*stepSize, filling only the segments before the one
            // under the finger; on the first segment, anywhere left of 90% of its width sets
            // rating to 0 and empties the bar.
            for (int i = 0 ;i < segments.size(); i++) {
                if (segments.get(i).rect.contains(x, y)) {
                    if ((((float)x - (float)(segments.get(i).rect.left)) / (float)(segments.get(i).rect.width())) < 0.9 && i == 0) {
                        rating = 0;
                    } else {
                        rating = (i+1) * stepSize;
                    }
                    break;
                }
            }
            // Past the right edge of the segment that nthFromEnd(1, segments) returns, rating
            // becomes (numStars+1)*stepSize, which updateSegments turns into a full fill for every
            // segment.
            if (x > com.google.android.gms.measurement.internal.CommonHelpers.nthFromEnd(1, segments).rect.right) {
                rating = (numStars+1) * stepSize;
            }
            updateSegments();
            this.invalidate();
        }

        // Returning true for the press is what lets the following move events reach this view.
        return true;
    }
}
