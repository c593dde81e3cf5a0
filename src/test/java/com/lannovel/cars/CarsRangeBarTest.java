package com.lannovel.cars;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.lannovel.jobs.ui.rangebar.RangeBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The price range bar of the cars and bikes home pages.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsRangeBarTest {

    @Test
    public void priceRangeBarPicksWholeTicksAndTellsTheirValues() {
        RangeBar bar = new RangeBar(RuntimeEnvironment.getApplication());
        final ArrayList<String> heard = new ArrayList<>();
        bar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChanged(String leftPinLabel, int leftPinIndex, int rightPinIndex, String rightPinLabel) {
                heard.add(leftPinLabel + "-" + rightPinLabel);
            }
        });
        bar.setTickEnd(300000f);
        bar.setTickInterval(20000f);
        bar.setTickStart(0f);
        assertEquals(16, bar.getTickCount());
        assertEquals("0-300000", heard.get(heard.size() - 1));
        bar.setThumbIndices(2, 40);
        assertEquals(15, bar.getRightIndex());
        assertEquals("40000-300000", heard.get(heard.size() - 1));
        bar.setRangeBarEnabled(false);
        bar.setThumbIndices(3, 1);
        assertEquals(0, bar.getLeftIndex());
        assertEquals(1, bar.getRightIndex());
    }

    @Test
    public void bothThumbsAtTheTop_aDragLeftMovesTheLowerThumb() {
        RangeBar bar = new RangeBar(RuntimeEnvironment.getApplication());
        bar.setTickEnd(300000f);
        bar.setTickInterval(20000f);
        bar.setTickStart(0f);
        bar.layout(0, 0, 1000, 100);
        bar.setThumbIndices(15, 15);
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1000, 50, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 470, 50, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 470, 50, 0));
        assertEquals(7, bar.getLeftIndex());
        assertEquals(15, bar.getRightIndex());
    }

}
