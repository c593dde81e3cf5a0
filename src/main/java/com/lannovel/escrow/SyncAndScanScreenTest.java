package com.lannovel.escrow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The touch-screen test of the sync-and-scan step: the screen is a grid of cells and the user
 * drags a finger over every one. When all are touched the test passes (RESULT_OK); leaving the
 * screen first fails it (RESULT_CANCELED).
 */
public class SyncAndScanScreenTest extends AppCompatActivity {

    public static final int COLUMNS = 4;
    public static final int ROWS = 6;

    public TouchGrid grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(Activity.RESULT_CANCELED);
        grid = new TouchGrid(this);
        setContentView(grid);
    }

    /** Every cell was touched: the test passed. */
    public void onAllTouched() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /** The grid the user wipes; touched cells turn green. */
    public static class TouchGrid extends View {

        public final boolean[] touched = new boolean[COLUMNS * ROWS];
        public int touchedCount;
        private final Paint fill = new Paint();
        private final Paint line = new Paint();

        public TouchGrid(Context context) {
            super(context);
            line.setColor(Color.DKGRAY);
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(2f);
            fill.setColor(Color.rgb(76, 175, 80));
        }

        /** Marks the cell under (x, y); true when that was the last untouched cell. */
        public boolean touch(float x, float y) {
            if (getWidth() == 0 || getHeight() == 0) {
                return false;
            }
            int column = (int) Math.min(COLUMNS - 1, Math.max(0, x * COLUMNS / getWidth()));
            int row = (int) Math.min(ROWS - 1, Math.max(0, y * ROWS / getHeight()));
            int cell = row * COLUMNS + column;
            if (!touched[cell]) {
                touched[cell] = true;
                touchedCount++;
                invalidate();
                return touchedCount == touched.length;
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean done = false;
            for (int h = 0; h < event.getHistorySize(); h++) {
                done |= touch(event.getHistoricalX(h), event.getHistoricalY(h));
            }
            done |= touch(event.getX(), event.getY());
            if (done && getContext() instanceof SyncAndScanScreenTest) {
                ((SyncAndScanScreenTest) getContext()).onAllTouched();
            }
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth() / (float) COLUMNS;
            float h = getHeight() / (float) ROWS;
            for (int row = 0; row < ROWS; row++) {
                for (int column = 0; column < COLUMNS; column++) {
                    if (touched[row * COLUMNS + column]) {
                        canvas.drawRect(column * w, row * h, (column + 1) * w, (row + 1) * h, fill);
                    }
                    canvas.drawRect(column * w, row * h, (column + 1) * w, (row + 1) * h, line);
                }
            }
        }
    }
}
