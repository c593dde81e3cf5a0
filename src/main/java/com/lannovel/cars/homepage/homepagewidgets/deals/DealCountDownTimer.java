package com.lannovel.cars.homepage.homepagewidgets.deals;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts a deal down, second by second, in a text view as "Deal ends in HH:MM:SS"; at the end
 * the text reads "Deal ended".
 */
public class DealCountDownTimer extends CountDownTimer {

    public final TextView timerView;

    public DealCountDownTimer(TextView timerView, long secondsRemaining) {
        super(secondsRemaining * 1000L, 1000L);
        this.timerView = timerView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000L;
        timerView.setText(String.format(Locale.ENGLISH, "Deal ends in %02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        timerView.setText("Deal ended");
    }
}
