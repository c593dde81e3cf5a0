/*
 * Lets the user pick a time of day between a start hour and an end hour, using four buttons that
 * step hours by one and minutes by a set interval. Settings come from XML attributes read once in
 * the constructor. onClick changes currentHour and currentMinute, and every change runs
 * updateDisplay, which enables or greys the buttons at the limits and draws the 12-hour text and
 * the AM/PM highlight. Hours are kept in 24-hour form throughout.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;

public class TimerWidget extends RelativeLayout implements View.OnClickListener{


    /**
     * These defaults apply only until the constructor reads the XML attributes. With them the
     * range is 8 to 21 in 30-minute steps.
     */
    public int                    startTime            = 8;
    public int                    endTime              = 21;
    public int                    currentHour          = startTime;
    public  int                   currentMinute        = 0;
    public int                    minuteInterval       = 30; //30 minutes.

    /**
     * Text colors that mark buttons and AM/PM labels as unavailable or active.
     */
    public final int              disabledColor        = Color.parseColor("#999999");
    public final int              enabledColor         = Color.parseColor("#333333");

    public final View rootView;
    final public TextView plusMinuteButton;
    final public TextView plusHourButton;
    final public TextView minusMinuteButton;
    final public TextView minusHourButton;
    final public TextView hourText;
    final public TextView minuteText;
    final public TextView amLabel;
    final public TextView pmLabel;


    public TimerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimerWidget);
            // Values are read by position in the TimerWidget styleable, with 8, 21 and 30 as
            // fallbacks when an attribute is absent.
            startTime                   = typedArray.getInteger(1, 8);
            endTime                     = typedArray.getInteger(0, 21);
            minuteInterval              = typedArray.getInteger(2, 30);
            currentHour                 = startTime; //Current hour is always the start hour
            typedArray.recycle();
        } else {
            // The view cannot be created from code without attributes.
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        // Inflated without a parent, so the layout's own params are dropped and the params built
        // below decide placement.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.timer_widget, null);
        plusMinuteButton = (TextView) rootView.findViewById(R.id.btn_plus_min);
        plusHourButton   = (TextView) rootView.findViewById(R.id.btn_plus_hr);
        minusMinuteButton= (TextView) rootView.findViewById(R.id.btn_minus_min);
        minusHourButton  = (TextView) rootView.findViewById(R.id.btn_minus_hr);
        hourText         = (TextView) rootView.findViewById(R.id.hour_value);
        minuteText       = (TextView) rootView.findViewById(R.id.minute_value);
        amLabel          = (TextView) rootView.findViewById(R.id.am_label);
        pmLabel          = (TextView) rootView.findViewById(R.id.pm_label);

        plusHourButton .setOnClickListener(this);
        plusMinuteButton.setOnClickListener(this);
        minusMinuteButton.setOnClickListener(this);
        minusHourButton.setOnClickListener(this);
        // Draws the initial state before the view is shown. At the start hour with minute 0, both
        // minus buttons start greyed.
        updateDisplay();


        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);//to make sure that the view is put in center
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(rootView, layoutParams);
    }

    /**
     * Recomputes every button state and every text from currentHour, currentMinute, startTime and
     * endTime, and holds no state of its own.
     */
    public final void updateDisplay() {
        int start = startTime;
        int end = endTime;
        int currHour = this.currentHour;

        // At or before the start hour the hour minus is off. The minute minus stays on only while
        // the minute is above 0, so 8:30 can step down to 8:00 but 8:00 cannot go lower.
        if(currHour <= start) {
            minusHourButton.setEnabled(false);
            minusHourButton.setTextColor(disabledColor);

            if(currentMinute == 0) {
                minusMinuteButton.setEnabled(false);
                minusMinuteButton.setTextColor(disabledColor);
            } else {
                minusMinuteButton.setEnabled(true);
                minusMinuteButton.setTextColor(enabledColor);
            }
        } else {
            minusHourButton.setEnabled(true);
            minusMinuteButton.setEnabled(true);
            minusHourButton.setTextColor(enabledColor);
            minusMinuteButton.setTextColor(enabledColor);
        }

        // At or past the end hour the minute plus stays on only while the minute is above 0. With
        // 30-minute steps, 21:30 can step to 21:00, because a wrap past the end does not raise the
        // hour.
        if(currentHour >= end) {
            plusHourButton.setEnabled(false);
            plusHourButton.setTextColor(disabledColor);

            if(currentMinute == 0) {
                plusMinuteButton.setEnabled(false);
                plusMinuteButton.setTextColor(disabledColor);
            } else {
                plusMinuteButton.setEnabled(true);
                plusMinuteButton.setTextColor(enabledColor);
            }
        } else {
            plusHourButton.setEnabled(true);
            plusMinuteButton.setEnabled(true);
            plusHourButton.setTextColor(enabledColor);
            plusMinuteButton.setTextColor(enabledColor);
        }

        // Hours are shown modulo 12 and zero-padded, for example 14 becomes "02" and 22 becomes
        // "10". When the result is 0, 12 is shown, so both 0 and 12 read "12".
        if((this.currentHour % 12) < 10) {
            if((this.currentHour % 12) != 0) {
                hourText.setText("0" + (this.currentHour % 12));
            } else {
                hourText.setText("12");
            }
        } else {
            hourText.setText("" + (this.currentHour % 12));
        }

        // Minutes are zero-padded to two digits, so 0 reads "00" and 5 reads "05".
        if(currentMinute < 10){
            minuteText.setText("0" + currentMinute);
        } else {
            minuteText.setText("" + currentMinute);
        }

        // Hours 12 to 23 highlight PM and dim AM, and earlier hours do the reverse.
        if(this.currentHour >= 12) {
            pmLabel.setTextColor(enabledColor);
            amLabel.setTextColor(disabledColor);
        } else {
            pmLabel.setTextColor(disabledColor);
            amLabel.setTextColor(enabledColor);
        }
    }

    /**
     * Returns the current hour, 24 hr format
     *
     * @return Current hour in 24hr format
     */
    public int getCurrentHour() {
        return currentHour;
    }

    /**
     * Gets the current minute of the selected hour
     * @return Minute between 0 - 60
     */
    public int getCurrentMinute() {
        return currentMinute;
    }

    /**
     * Gets the end time of this widget
     * @return End time
     */
    public int getEndTime() {
        return endTime;
    }

    /**
     * Get the start time of this widget
     * @return Start time
     */
    public int getStartTime() {
        return startTime;
    }

    /**
     * Click handler for button events
     * @param v The button clicked
     */
    @Override
    public final void onClick(View v) {
        // Each branch keeps the hour within the start and end hours and then redraws.
        switch (v.getId()) {
            case R.id.btn_plus_hr:
                if(currentHour < endTime) {
                    currentHour++;
                }
                updateDisplay();
                break;
            case R.id.btn_plus_min:
                // Overflow wraps the minute and carries one hour. Example: 8:30 plus 30 gives 60,
                // so the minute becomes 0 and the hour becomes 9. At the end hour the minute still
                // wraps but the hour stays.
                int tempMin1 = currentMinute + minuteInterval;
                if(tempMin1 < 60) {
                    currentMinute = tempMin1;
                } else {
                    currentMinute = tempMin1 % 60;
                    if(currentHour < endTime) {
                        currentHour++;
                    }
                }
                updateDisplay();
                break;
            case R.id.btn_minus_min:
                // Underflow borrows one hour and sets the minute to 60 minus the interval.
                // Example: 9:00 minus 30 gives -30, so the time becomes 8:30. At the start hour
                // the minute changes but the hour stays.
                int tempMin2 = currentMinute - minuteInterval;
                if(tempMin2 >= 0) {
                    currentMinute = tempMin2;
                } else {
                    currentMinute = 60 - minuteInterval;
                    if(currentHour > startTime) {
                        currentHour--;
                    }
                }
                updateDisplay();
                break;
            case R.id.btn_minus_hr:
                if(currentHour > startTime){
                    currentHour--;
                }
                updateDisplay();
                break;
        }
    }

    /**
     * Sets the end time in 24 hr format
     * @param endTime 24hr format end time, only inclusive, eg : Setting 21 sets it to 9PM
     */
    public void setEndTime(int endTime) {
        // The current hour is not moved to fit the new end. If it is past the end, updateDisplay
        // only greys the plus buttons.
        this.endTime = endTime;
        updateDisplay();
    }

    /**
     * Sets the start time in 24hr format
     * @param startTime 24hr format start time, only inclusive, eg: Setting 8 sets it to 8AM
     */
    public void setStartTime(int startTime) {
        this.startTime = startTime;
        // Moves the current hour to the new start so the time begins in range, and keeps the
        // minute.
        currentHour = startTime;
        updateDisplay();
    }

    /**
     * Sets the interval of the minute section of this widget
     * @param minuteInterval Interval which you want, Granularity of minutes
     */
    public void setTimeInterval(int minuteInterval) {
        // Nothing is redrawn and the current minute is not realigned, so the new step applies from
        // the next minute click.
        this.minuteInterval = minuteInterval;
    }
}
