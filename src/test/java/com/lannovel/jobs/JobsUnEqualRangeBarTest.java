package com.lannovel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lannovel.jobs.ui.activities.BaseActivity;
import com.lannovel.jobs.ui.rangebar.UnEqualRangeBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The jobs range bar whose ticks are the values of its labels, spaced by value rather than
 * evenly: a dragged thumb snaps to the tick nearest by value, and the labels must be numbers
 * (only the last may end in "+").
 */
@RunWith(RobolectricTestRunner.class)
public class JobsUnEqualRangeBarTest {

    /** The bar takes a jobs BaseActivity; no screen of the build extends it yet. */
    public static class Host extends BaseActivity {
    }

    private static Host host() {
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    @Test
    public void draggedThumb_snapsToTheTickNearestByValue() {
        Host activity = host();
        UnEqualRangeBar bar = new UnEqualRangeBar(activity, new String[]{"0", "2", "5", "10+"});
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(bar);
        // pins 30 px in from each end: a 500 px bar, whose ticks 0, 2, 5 and 11 sit at 30, 121, 257 and 530
        bar.layout(0, 0, 560, 150);
        ArrayList<String> heard = new ArrayList<>();
        bar.setOnRangeBarChangeListener((UnEqualRangeBar.OnRangeBarChangeListener)
                (leftLabel, left, right, rightLabel) -> heard.add(left + "-" + right + ":" + rightLabel));
        float lineY = 150 - bar.barPaddingBottom;

        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 530, lineY, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 250, lineY, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 250, lineY, 0));

        // evenly spaced ticks would have put 250 nearest to the second one
        assertEquals("[0-2:5]", heard.toString());
        assertEquals(2, bar.getRightIndex());
        assertEquals(257f, bar.rightPin.x, 0f);
        assertEquals("5", bar.rightPin.label);
        assertEquals("11", bar.formatTickLabel(3));
    }

    @Test
    public void labels_mustBeNumbers_withAPlusOnlyOnTheLast() {
        Host activity = host();

        // digits are kept: "1-3 yrs" counts as 13
        UnEqualRangeBar bar = new UnEqualRangeBar(activity, new String[]{"0", "1-3 yrs", "20+"});
        assertEquals(13L, bar.intervals[1]);
        assertEquals(21f, bar.getTickEnd(), 0f);

        assertThrows(NumberFormatException.class, () -> new UnEqualRangeBar(activity, new String[]{"5+", "10"}));
        // one value leaves fewer than two ticks
        assertThrows(IllegalArgumentException.class, () -> new UnEqualRangeBar(activity, new String[]{"10", "10"}));
    }
}
