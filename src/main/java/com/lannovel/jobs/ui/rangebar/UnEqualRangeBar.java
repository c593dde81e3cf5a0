/*
 * A horizontal range-selector view whose tick values come from strings of digits and can be
 * unevenly spaced. The constructor turns the tick strings into the intervals array, and the tick
 * setters derive tickCount from start, end and step. The rebuild methods recreate the bar, the
 * connecting-line and the pin objects that onDraw paints. onSizeChanged rebuilds these for the
 * real size, and it must run before the first draw, because onDraw reads connectingLine. Touch
 * drags a pin, and collapsePin snaps it on release; leftIndex and rightIndex, with their labels,
 * go to the OnRangeBarChangeListener.
 */
package com.lannovel.jobs.ui.rangebar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;

import com.lannovel.jobs.Util;
import com.lannovel.jobs.ui.activities.BaseActivity;

import A5.CardFormWatcher;

/**
 * Keeps two selected indices, leftIndex and rightIndex. When rangeBarEnabled is false, only the
 * right pin is created and drawn, and the left end of the range is fixed at index 0.
 */
public class UnEqualRangeBar extends RangeBar {
    public static long[] sharedIntervals;
    public static final int defaultPinColor = Color.parseColor("#FF007EBE");
    public static final int defaultConnectingLineColor = Color.parseColor("#FF007EBE");

    public int leftIndex;
    public int rightIndex;
    public long[] intervals;
    public UnEqualBar bar;
    public CardFormWatcher leftPin;
    public CardFormWatcher rightPin;
    public ConnectingLine connectingLine;
    public UnEqualRangeBar.OnRangeBarChangeListener rangeChangeListener;
    public boolean showIntervals;

    public float tickHeight = 1.2F;

    public float barWeight = 1f;
    public int barColor = Color.LTGRAY;

    public int pinColor = defaultPinColor;

    public int pinTextColor = Color.WHITE;

    public float connectingLineWeight = 5f;
    public int connectingLineColor = defaultConnectingLineColor;

    public float circleSize = 16;
    /**
     * Copies connectingLineColor when the field is initialised, so later changes to the line
     * colour do not reach the selector.
     */
    public int selectorColor = connectingLineColor;

    public int tickColor = Color.BLACK;
    public float tickStart = 0f;
    public float tickEnd = 5f;
    public float tickInterval = 1f;
    public float thumbRadiusDp = 30f;
    public float pinRadius = 30f;

    public boolean rangeBarEnabled = true;

    public float pinPadding = 30f;
    public float barPaddingBottom = 24f;

    public final int defaultWidth = 500;
    public final int defaultHeight = 150;
    /**
     * With the field defaults this is (5 - 0) / 1 + 1 = 6; the constructor replaces it through
     * setTickEnd and setTickStart.
     */
    public int tickCount = (int) ((tickEnd - tickStart) / tickInterval) + 1;
    /**
     * Stays true until the first touch on a pin or the first seek call. While it is true, every
     * tick setter resets the selection to the full range.
     */
    public boolean firstSetTickCount = true;
    /**
     * mLastX, mLastY, mTotalX and mTotalY track how far one gesture has moved on each axis, to
     * tell a horizontal drag from a vertical scroll.
     */
    public float mLastX;
    public float mLastY;
    public int mTotalX;
    public int mTotalY;

    public UnEqualRangeBar(BaseActivity activity, String[] ticks) {
        super(activity);
        if (ticks != null) {
            String[] tickLabels1 = new String[ticks.length];

            for (int i = 0; i < ticks.length; i++) {
                // Every non-digit is stripped, so "5 yrs" becomes "5". A "+" entry in the last
                // position becomes its digits plus one, e.g. "10+" gives "11"; a "+" entry
                // anywhere else gives null, and parsing it below throws NumberFormatException.
                tickLabels1[i] = ticks[i].contains("+") ? i == ticks.length - 1 ? Integer.valueOf(Integer.parseInt(ticks[i].replaceAll("\\D+", "")) + 1).toString() : null
                        : ticks[i].replaceAll("\\D+", "");
            }
            // Example: ticks "0", "5", "10+" give intervals {0, 5, 11}.
            long[] intervals = new long[tickLabels1.length];
            for (int j = 0; j < intervals.length; j++) {
                intervals[j] = Long.parseLong(tickLabels1[j]);
            }

            setmIntervals(intervals);
            // setTickEnd runs while tickStart still holds its default of 0, so a last value of 0
            // or less throws. With {0, 5, 11}, both calls give tickCount (11 - 0) / 1 + 1 = 12,
            // not the three entries of intervals. No listener can be attached yet, so these calls
            // notify nobody.
            setTickEnd(this.intervals[this.intervals.length - 1]);
            setTickStart(this.intervals[0]);
            setShowInteravals(false);
        }
    }

    public void setOnRangeBarChangeListener(UnEqualRangeBar.OnRangeBarChangeListener listener) {
        this.rangeChangeListener = listener;
    }

    /**
     * The bar is inset by pinRadius on each side, so that pins at either end stay inside the view.
     * Example: width 500 and pinRadius 30 give a length of 440.
     */
    private float getBarLength() {
        return getWidth() - 2 * getMarginLeft();
    }

    private float getMarginLeft() {
        return pinRadius;
    }

    /**
     * The bar line sits barPaddingBottom pixels above the bottom edge of the view.
     */
    private float getYPos() {
        return getHeight() - barPaddingBottom;
    }

    @Override
    public int getLeftIndex() {
        return leftIndex;
    }

    @Override
    public int getRightIndex() {
        return rightIndex;
    }

    @Override
    public float getTickEnd() {
        return tickEnd;
    }

    @Override
    public float getTickStart() {
        return tickStart;
    }

    @Override
    public int getTickCount() {
        return tickCount;
    }

    @Override
    public double getTickInterval() {
        return tickInterval;
    }

    /*
     * Set the end value of the tick marks and recompute the tick count.
     */
    public void setTickEnd(long tickEnd) {
        // The arithmetic is done in float and then truncated. Example: start 0, end 5 and interval
        // 2 give (int) 2.5 + 1 = 3 ticks.
        int ticks = (int) ((tickEnd - this.tickStart) / this.tickInterval) + 1;
        if (ticks > 1) {
            tickCount = ticks;
            this.tickEnd = tickEnd;
            // The selection resets to the full range only before the user has first touched or
            // seeked. After that, only the out-of-range check below can move the indices.
            if (firstSetTickCount) {
                leftIndex = 0;
                rightIndex = tickCount - 1;
                if (rangeChangeListener != null) {
                    rangeChangeListener.onRangeChanged(formatTickLabel(0), 0, tickCount - 1, formatTickLabel(rightIndex));
                }
            }
            // This keeps both indices within 0 to tickCount - 1 after the count shrinks.
            if (isIndexOutOfRange(leftIndex, rightIndex)) {
                leftIndex = 0;
                rightIndex = tickCount - 1;
                if (rangeChangeListener != null) {
                    rangeChangeListener.onRangeChanged(formatTickLabel(0), 0, tickCount - 1, formatTickLabel(rightIndex));
                }
            }
            // Before layout, getWidth() is 0, so the length passed to the bar is negative until
            // onSizeChanged rebuilds with the real width.
            rebuildBar();
            rebuildPins();
        } else {
            throw new IllegalArgumentException("tickCount less than 2; invalid tickCount.");
        }
    }

    /*
     * Set the beginning value of the tick marks.
     */
    public void setTickStart(long tickStart) {
        // This mirrors setTickEnd, but the count is computed against the stored tickEnd.
        int ticks = (int) ((this.tickEnd - tickStart) / this.tickInterval) + 1;
        if (ticks > 1) {
            tickCount = ticks;
            this.tickStart = tickStart;
            if (firstSetTickCount) {
                leftIndex = 0;
                rightIndex = tickCount - 1;
                if (rangeChangeListener != null) {
                    rangeChangeListener.onRangeChanged(formatTickLabel(0), 0, tickCount - 1, formatTickLabel(rightIndex));
                }
            }
            if (isIndexOutOfRange(leftIndex, rightIndex)) {
                leftIndex = 0;
                rightIndex = tickCount - 1;
                if (rangeChangeListener != null) {
                    rangeChangeListener.onRangeChanged(formatTickLabel(0), 0, tickCount - 1, formatTickLabel(rightIndex));
                }
            }
            rebuildBar();
            rebuildPins();
        } else {
            throw new IllegalArgumentException("tickCount less than 2; invalid tickCount.");
        }
    }

    /*
     * Set the spacing between tick marks and recompute the tick count.
     */
    public void setTickInterval(long tickInterval) {
        // Dividing by a tickInterval of 0 throws ArithmeticException, because all the operands
        // here are long.
        int ticks = (int) ((tickEnd - tickStart) / tickInterval) + 1;
        if (ticks > 1) {
            tickCount = ticks;
            this.tickInterval = tickInterval;
            if (firstSetTickCount) {
                leftIndex = 0;
                rightIndex = tickCount - 1;
                if (rangeChangeListener != null) {
                    rangeChangeListener.onRangeChanged(formatTickLabel(0), 0, tickCount - 1, formatTickLabel(rightIndex));
                }
            }
            if (isIndexOutOfRange(leftIndex, rightIndex)) {
                leftIndex = 0;
                rightIndex = tickCount - 1;
                if (rangeChangeListener != null) {
                    rangeChangeListener.onRangeChanged(formatTickLabel(0), 0, tickCount - 1, formatTickLabel(rightIndex));
                }
            }
            rebuildBar();
            rebuildPins();
        } else {
            throw new IllegalArgumentException("tickCount less than 2; invalid tickCount.");
        }
    }

    @Override
    public void setTickHeight(float tickHeight) {
        this.tickHeight = tickHeight;
        rebuildBar();
    }

    @Override
    public void setTickColor(int tickColor) {
        this.tickColor = tickColor;
        rebuildBar();
    }

    @Override
    public void setBarWeight(float barWeight) {
        this.barWeight = barWeight;
        rebuildBar();
    }

    @Override
    public void setBarColor(int barColor) {
        this.barColor = barColor;
        rebuildBar();
    }

    @Override
    public void setConnectingLineWeight(float lineWeight) {
        connectingLineWeight = lineWeight;
        rebuildConnectingLine();
    }

    @Override
    public void setConnectingLineColor(int connectingLineColor) {
        this.connectingLineColor = connectingLineColor;
        rebuildConnectingLine();
    }

    @Override
    public void setPinColor(int pinColor) {
        this.pinColor = pinColor;
        rebuildPins();
    }

    @Override
    public void setPinTextColor(int textColor) {
        this.pinTextColor = textColor;
        rebuildPins();
    }

    @Override
    public void setPinRadius(float pinRadius) {
        this.pinRadius = pinRadius;
        rebuildPins();
    }

    @Override
    public void setRangeBarEnabled(boolean rangeBarEnabled) {
        this.rangeBarEnabled = rangeBarEnabled;
        invalidate();
    }

    public final void rebuildBar() {
        // The bar bakes its geometry and colours in when it is built, so any change to those
        // values needs a new instance.
        bar = new UnEqualBar(getContext(), getMarginLeft(), getYPos(), getBarLength(), intervals, this.tickHeight, this.tickColor,
                this.barWeight, this.barColor, this.tickStart, this.tickEnd, showIntervals);
        invalidate();
    }

    public final void rebuildConnectingLine() {
        // Only the y position and paint are stored; the line's x ends are read from the pins at
        // draw time.
        connectingLine = new ConnectingLine(getContext(), getYPos(), connectingLineWeight, connectingLineColor);
        invalidate();
    }

    /**
     * New pin objects are created each time, so any animation or pressed state held by the old
     * pins is dropped.
     */
    public final void rebuildPins() {
        Context context = getContext();
        float yPos = getYPos();
        float marginLeft = getMarginLeft();
        float barLength = getBarLength();
        // The left pin exists only in range mode; elsewhere the code guards every use of leftPin
        // with rangeBarEnabled.
        if (rangeBarEnabled) {
            leftPin = new CardFormWatcher(context);
            leftPin.init(context, yPos, pinColor, pinTextColor, circleSize, selectorColor);
        }
        rightPin = new CardFormWatcher(context);
        rightPin.init(context, yPos, pinColor, pinTextColor, circleSize, selectorColor);
        if (rangeBarEnabled) {
            // x is the index's fraction of tickCount - 1, times the bar length. Example: margin
            // 30, length 440, index 11 of 12 gives 30 + 440 = 470.
            leftPin.x = marginLeft + ((float) leftIndex / (tickCount - 1)) * barLength;
            leftPin.label = formatTickLabel(leftIndex);
        }
        rightPin.x = marginLeft + ((float) rightIndex / (tickCount - 1)) * barLength;
        rightPin.label = formatTickLabel(rightIndex);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draw the bar.
        canvas.drawLine(bar.leftX, bar.y, bar.rightX, bar.y, bar.paint);

        // The connecting line is drawn before the ticks, and the pins are drawn last, so the pins
        // sit on top.
        if (rangeBarEnabled) {
            canvas.drawLine(leftPin.x, connectingLine.y, rightPin.x, connectingLine.y, connectingLine.paint);
            bar.drawTicks(canvas);
            leftPin.draw(canvas);
        } else {
            // In single-pin mode, the line runs from the bar's left margin to the right pin.
            canvas.drawLine(getMarginLeft(), connectingLine.y, rightPin.x, connectingLine.y, connectingLine.paint);
            bar.drawTicks(canvas);
        }
        rightPin.draw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Force reconstruction of the pins.
        Context context = getContext();
        // The geometry is recomputed from the new w and h rather than from getWidth and getHeight.
        float yPos = h - barPaddingBottom;
        float x = pinRadius;
        float length = w - pinRadius * 2;

        if (rangeBarEnabled) {
            leftPin = new CardFormWatcher(context);
            leftPin.init(context, yPos, pinColor, pinTextColor, circleSize, selectorColor);
        }
        rightPin = new CardFormWatcher(context);
        rightPin.init(context, yPos, pinColor, pinTextColor, circleSize, selectorColor);

        // The bar is rebuilt here with the real size, replacing the one built before layout.
        bar = new UnEqualBar(context, x, yPos, length, intervals, this.tickHeight, this.tickColor, this.barWeight, this.barColor, this.tickStart,
                this.tickEnd, showIntervals);

        if (rangeBarEnabled) {
            leftPin.x = x + ((float) leftIndex / (tickCount - 1)) * length;
            leftPin.label = formatTickLabel(leftIndex);
        }
        rightPin.x = x + ((float) rightIndex / (tickCount - 1)) * length;
        rightPin.label = formatTickLabel(rightIndex);

        // If snapping to the nearest tick at the new size gives indices other than the stored
        // ones, the listener hears about it. The stored indices are the ones passed on.
        int leftIndex = (rangeBarEnabled) ? bar.getNearestTickIndex(leftPin) : 0;
        int rightIndex = bar.getNearestTickIndex(rightPin);
        if (leftIndex != this.leftIndex || rightIndex != this.rightIndex) {
            if (rangeChangeListener != null) {
                rangeChangeListener.onRangeChanged(formatTickLabel(this.leftIndex), this.leftIndex, this.rightIndex, formatTickLabel(this.rightIndex));
            }
        }

        // This is the first point where connectingLine is created, unless a line setter or
        // setEnabled ran earlier.
        connectingLine = new ConnectingLine(context, yPos, connectingLineWeight, connectingLineColor);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w;
        int h;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Width and height sizes that we should use
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // UNSPECIFIED width falls back to 500. AT_MOST and EXACTLY both take the full size on
        // offer.
        w = defaultWidth;
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            w = widthSize;
        }

        h = defaultHeight;
        // AT_MOST caps the height at 150. Example: an offer of 400 gives 150, and an offer of 100
        // gives 100.
        if (heightMode == MeasureSpec.AT_MOST) {
            h = Math.min(defaultHeight, heightSize);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            h = heightSize;
        }

        setMeasuredDimension(w, h);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent state is nested under its own key, and onRestoreInstanceState hands it back
        // to super. The intervals array and showIntervals are not in the bundle, so they keep the
        // values the constructor set.
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("TICK_COUNT", tickCount);
        bundle.putFloat("TICK_START", tickStart);
        bundle.putFloat("TICK_END", tickEnd);
        bundle.putFloat("TICK_INTERVAL", tickInterval);
        bundle.putInt("TICK_COLOR", tickColor);
        bundle.putFloat("TICK_HEIGHT_DP", tickHeight);
        bundle.putFloat("BAR_WEIGHT", barWeight);
        bundle.putInt("BAR_COLOR", barColor);
        bundle.putFloat("CONNECTING_LINE_WEIGHT", connectingLineWeight);
        bundle.putInt("CONNECTING_LINE_COLOR", connectingLineColor);
        bundle.putFloat("CIRCLE_SIZE", circleSize);
        bundle.putInt("CIRCLE_COLOR", selectorColor);
        bundle.putFloat("THUMB_RADIUS_DP", thumbRadiusDp);
        bundle.putFloat("EXPANDED_PIN_RADIUS_DP", pinRadius);
        bundle.putFloat("PIN_PADDING", pinPadding);
        bundle.putFloat("BAR_PADDING_BOTTOM", barPaddingBottom);
        bundle.putBoolean("IS_RANGE_BAR", rangeBarEnabled);
        bundle.putInt("LEFT_INDEX", leftIndex);
        bundle.putInt("RIGHT_INDEX", rightIndex);
        bundle.putBoolean("FIRST_SET_TICK_COUNT", firstSetTickCount);
        return bundle;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            tickCount = bundle.getInt("TICK_COUNT");
            tickStart = bundle.getFloat("TICK_START");
            tickEnd = bundle.getFloat("TICK_END");
            tickInterval = bundle.getFloat("TICK_INTERVAL");
            tickColor = bundle.getInt("TICK_COLOR");
            tickHeight = bundle.getFloat("TICK_HEIGHT_DP");
            barWeight = bundle.getFloat("BAR_WEIGHT");
            barColor = bundle.getInt("BAR_COLOR");
            circleSize = bundle.getFloat("CIRCLE_SIZE");
            selectorColor = bundle.getInt("CIRCLE_COLOR");
            connectingLineWeight = bundle.getFloat("CONNECTING_LINE_WEIGHT");
            connectingLineColor = bundle.getInt("CONNECTING_LINE_COLOR");
            thumbRadiusDp = bundle.getFloat("THUMB_RADIUS_DP");
            pinRadius = bundle.getFloat("EXPANDED_PIN_RADIUS_DP");
            pinPadding = bundle.getFloat("PIN_PADDING");
            barPaddingBottom = bundle.getFloat("BAR_PADDING_BOTTOM");
            rangeBarEnabled = bundle.getBoolean("IS_RANGE_BAR");
            leftIndex = bundle.getInt("LEFT_INDEX");
            rightIndex = bundle.getInt("RIGHT_INDEX");
            firstSetTickCount = bundle.getBoolean("FIRST_SET_TICK_COUNT");
            // Pins are repositioned from the restored indices before the parent state is restored.
            this.setSeekPinByIndexRange(leftIndex, rightIndex);
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * The valid indices are 0 to tickCount - 1 inclusive; either index outside that range counts.
     */
    public final boolean isIndexOutOfRange(int leftIndex, int rightIndex) {
        return leftIndex >= tickCount || leftIndex < 0 || rightIndex >= tickCount || rightIndex < 0;
    }

    public final void expandPin(final CardFormWatcher pin) {
        // The first grab of a pin ends the phase in which tick setters reset the selection.
        if (firstSetTickCount) {
            firstSetTickCount = false;
        }
        // The pin radius grows from 0 to pinRadius, and each frame triggers a redraw.
        ValueAnimator anim = ValueAnimator.ofFloat(0, this.pinRadius);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                pin.radius = value;
                invalidate();
            }
        });
        anim.start();
        // pressed is set at once, not when the animation ends, so moves that follow are applied
        // straight away.
        pin.pressed = true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled view consumes no events, so they pass on to the parent.
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mTotalX = 0;
            mTotalY = 0;
            mLastX = event.getX();
            mLastY = event.getY();
            float x = event.getX();
            float y = event.getY();
            if (rangeBarEnabled) {
                // A pin is grabbed only if the other is not already pressed. The left pin is
                // checked first when their target zones overlap.
                if (!rightPin.pressed && leftPin.isInTargetZone(x, y)) {
                    this.expandPin(leftPin);
                } else if (!leftPin.pressed && rightPin.isInTargetZone(x, y)) {
                    this.expandPin(rightPin);
                }
            } else {
                if (rightPin.isInTargetZone(x, y)) {
                    this.expandPin(rightPin);
                }
            }
            // ACTION_DOWN always returns true, even off the pins, so that ACTION_UP arrives and
            // the nearer pin can jump to a tap.
            return true;
        case MotionEvent.ACTION_MOVE:
            if (rangeBarEnabled && leftPin.pressed) {
                x = event.getX();
                // The pin follows the finger only while x lies between the bar's ends, and it
                // stops at its last in-range position otherwise.
                if (!(x < bar.leftX || x > bar.rightX)) {
                    leftPin.x = x;
                    invalidate();
                }
            } else if (rightPin.pressed) {
                x = event.getX();
                if (!(x < bar.leftX || x > bar.rightX)) {
                    rightPin.x = x;
                    invalidate();
                }
            }

            if (rangeBarEnabled) {
                // The references are swapped when the pins cross, so leftPin always holds the
                // smaller x and the reported range stays ordered.
                if (leftPin.x > rightPin.x) {
                    CardFormWatcher temp = leftPin;
                    leftPin = rightPin;
                    rightPin = temp;
                }
            }

            // Indices come from the nearest tick to each pin's current x. Labels and the listener
            // change only when an index actually changes.
            int leftIndex = (rangeBarEnabled) ? bar.getNearestTickIndex(leftPin) : 0;
            int rightIndex = bar.getNearestTickIndex(rightPin);
            if (leftIndex != this.leftIndex || rightIndex != this.rightIndex) {
                this.leftIndex = leftIndex;
                this.rightIndex = rightIndex;
                if (rangeBarEnabled) {
                    leftPin.label = formatTickLabel(this.leftIndex);
                }
                rightPin.label = formatTickLabel(this.rightIndex);
                if (rangeChangeListener != null) {
                    rangeChangeListener.onRangeChanged(formatTickLabel(this.leftIndex), this.leftIndex, this.rightIndex,
                            formatTickLabel(this.rightIndex));
                }
            }
            // The parent is blocked from intercepting first. It is released again, and false is
            // returned, once total vertical travel exceeds horizontal, so a vertical scroll wins.
            getParent().requestDisallowInterceptTouchEvent(true);
            float moveX = event.getX();
            float moveY = event.getY();
            mTotalX += (int) Math.abs(moveX - mLastX);
            mTotalY += (int) Math.abs(moveY - mLastY);
            mLastX = moveX;
            mLastY = moveY;
            // Example: moves of (3, 1) then (2, 6) total X 5 and Y 7, so the drag is handed back.
            if (mTotalX < mTotalY) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            } else
                return true;

        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            getParent().requestDisallowInterceptTouchEvent(false);
            x = event.getX();
            y = event.getY();
            // A dragged pin is just snapped; indices are not recomputed in this branch.
            if (rangeBarEnabled && leftPin.pressed) {
                collapsePin(leftPin);
            } else if (rightPin.pressed) {
                collapsePin(rightPin);
            } else {
                // If no pin was grabbed, the tap moves the nearer pin to x. In single-pin mode the
                // left distance is 0, but the rangeBarEnabled check below still picks the right
                // pin.
                float leftPinCurrentDistance = (rangeBarEnabled) ? Math.abs(leftPin.x - x) : 0;
                float rightPinCurrentDistance = Math.abs(rightPin.x - x);
                // On a tie the right pin moves, because the comparison is strict.
                if (rangeBarEnabled && leftPinCurrentDistance < rightPinCurrentDistance) {
                    leftPin.x = x;
                    collapsePin(leftPin);
                } else {
                    rightPin.x = x;
                    collapsePin(rightPin);
                }
                leftIndex = (rangeBarEnabled) ? bar.getNearestTickIndex(leftPin) : 0;
                rightIndex = bar.getNearestTickIndex(rightPin);
                if (leftIndex != this.leftIndex || rightIndex != this.rightIndex) {
                    this.leftIndex = leftIndex;
                    this.rightIndex = rightIndex;
                    if (rangeChangeListener != null) {
                        rangeChangeListener.onRangeChanged(formatTickLabel(this.leftIndex), this.leftIndex, this.rightIndex,
                                formatTickLabel(this.rightIndex));
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Snaps the pin to a tick position on release, relabels it, and animates its radius back to 0.
     */
    public final void collapsePin(final CardFormWatcher pin) {
        ValueAnimator anim;
        UnEqualBar bar = this.bar;
        int index = bar.getNearestTickIndex(pin);
        // The first and last entries of the bar's intervals snap exactly to the bar's ends.
        if (index == 0) {
            pin.x = bar.leftX;
        } else if (index == bar.intervals.length - 1) {
            pin.x = bar.rightX;
        } else {
            long[] s = bar.tickPositions;
            if (s == null) {
                // With no tick positions, the pixel offset is mapped into the start-to-end value
                // range and rounded, and that result becomes pin.x. Example: start 0, end 11,
                // leftX 30, length 440 and x 250 give 5.5, which rounds to 6.
                pin.x = Math.round((bar.endValue - bar.startValue) * (pin.x - bar.leftX) / bar.length + bar.startValue);
            } else {
                pin.x = (float) s[index];
            }
        }
        // The label is recomputed after the snap, from the index nearest the new x, and is sent
        // through Util.formatNumber a second time.
        pin.label = Util.formatNumber(Double.parseDouble(formatTickLabel(bar.getNearestTickIndex(pin))));
        anim = ValueAnimator.ofFloat(this.pinRadius, 0);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float x = (Float) valueAnimator.getAnimatedValue();
                pin.radius = x;
                invalidate();
            }
        });
        anim.start();
        // pressed clears at once, so a new touch can grab a pin while the shrink animation is
        // still running.
        pin.pressed = false;
    }

    // Notifies the listener of the given range after a short delay.
    public final void postRangeChange(int leftIndex, int rightIndex) {
        final int indexLeft = leftIndex;
        final int indexRight = rightIndex;
        // The indices are captured now, but the listener is read when the runnable runs, so a
        // listener swapped within the delay gets the call.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (rangeChangeListener != null) {
                    rangeChangeListener.onRangeChanged(formatTickLabel(indexLeft), indexLeft, indexRight, formatTickLabel(indexRight));
                }
            }
        };
        // The runnable goes on this view's message queue and runs about 100 ms later on the UI
        // thread.
        postDelayed(r, 100);
    }

    @Override
    public void setSeekPinByIndex(int rightThumbIndex) {
        // This accepts 0 through tickCount inclusive, and leftIndex is left unchanged.
        if (rightThumbIndex < 0 || rightThumbIndex > (tickCount)) {
            throw new IllegalArgumentException("Pin index " + rightThumbIndex + " is out of bounds. " + "Check that it is greater than the minimum ("
                    + 0 + ") and less than the maximum value (" + (tickCount) + ")");
        } else {
            if (firstSetTickCount) {
                firstSetTickCount = false;
            }
            rightIndex = rightThumbIndex;
            rebuildPins();
            if (rangeChangeListener != null) {
                rangeChangeListener.onRangeChanged(formatTickLabel(leftIndex), leftIndex, rightIndex, formatTickLabel(rightIndex));
            }
            invalidate();
            requestLayout();
        }
    }

    public void setmBar(UnEqualBar bar) {
        this.bar = bar;
    }

    @Override
    public void setSeekPinByValue(float rightThumbValue) {
        if (rightThumbValue > tickEnd || rightThumbValue < tickStart) {
            throw new IllegalArgumentException("Pin value " + rightThumbValue + " is out of bounds. " + "Check that it is greater than the minimum ("
                    + tickStart + ") and less than the maximum value (" + tickEnd + ")");
        } else {
            if (firstSetTickCount) {
                firstSetTickCount = false;
            }
            // Truncates toward the lower tick: value 4 with ticks 0, 1, 3, 5 and 10 gives index 2,
            // the index in intervals that touch and the labels use.
            rightIndex = 0;
            while (rightIndex < intervals.length - 1 && intervals[rightIndex + 1] <= rightThumbValue) {
                rightIndex++;
            }
            rebuildPins();
            if (rangeChangeListener != null) {
                rangeChangeListener.onRangeChanged(formatTickLabel(leftIndex), leftIndex, rightIndex, formatTickLabel(rightIndex));
            }
            invalidate();
            requestLayout();
        }
    }

    /*
     * Receives the selected range whenever it changes.
     */
    public interface OnRangeBarChangeListener {
        public void onRangeChanged(String leftPinLabel, int leftPinIndex, int rightPinIndex, String rightPinLabel);
    }

    @Override
    public void setEnabled(boolean enabled) {
        int col;
        // Enabling restores the field defaults; disabling greys every part.
        col = Color.LTGRAY;
        // Bar colour is light grey in both states.
        barColor = col;
        connectingLineColor = enabled ? defaultConnectingLineColor : col;
        selectorColor = enabled ? defaultConnectingLineColor : col;
        tickColor = enabled ? Color.BLACK : col;

        // All three parts are rebuilt, because each one captures its colours when it is
        // constructed.
        rebuildBar();
        rebuildPins();
        rebuildConnectingLine();

        // onTouchEvent reads this flag through isEnabled(), so a disabled bar ignores touches.
        super.setEnabled(enabled);
    }

    /**
     * Indices inside intervals give that entry's value. Outside it, only 0 and tickCount - 1 have
     * labels, taken from tickStart and tickEnd; with intervals {0, 5, 11} and tickCount 12, index
     * 11 gives tickEnd.
     */
    public final String formatTickLabel(int i) {
        if (i < 0 || i >= intervals.length) {
            if (i == 0) {
                return Util.formatNumber(tickStart).toString();
            }
            if (i == tickCount - 1) {
                return Util.formatNumber(tickEnd).toString();
            }
            // throw null raises a NullPointerException for every other index outside intervals.
            throw null;
        }
        return Util.formatNumber(intervals[i]).toString();
    }

    @Override
    public void setSelectorColor(int selectorColor) {
        this.selectorColor = selectorColor;
        rebuildPins();
    }

    @Override
    public void setShowInteravals(boolean showIntevals) {
        // Nothing is rebuilt here, so the flag takes effect on the next bar rebuild.
        this.showIntervals = showIntevals;
    }

    public UnEqualBar getmBar() {
        return bar;
    }

    public long[] getmIntervals() {
        return intervals;
    }

    /**
     * The array is stored as given, without recomputing tickStart, tickEnd or tickCount.
     */
    public void setmIntervals(long[] intervals) {
        this.intervals = intervals;
    }

}
