package com.lannovel.selravo.instaconnect.quickscroll;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A strip along a list's edge: dragging on it jumps the list to the same share of its rows, and
 * while dragging an indicator shows the letter (Indexer) of the row reached.
 */
public class QuickScroll extends RelativeLayout {

    /** The text an adapter gives a row for the indicator (e.g. its first letter). */
    public interface Indexer {
        String getIndicatorForPosition(int position);
    }

    /** The indicator (a text and its pin, id 512) and its text. */
    public LinearLayout scrollIndicator;
    public TextView scrollIndicatorText;
    public ListView listView;
    public ListAdapter adapter;
    public int handlebarStyle;

    public QuickScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int style, ListView list, ListAdapter adapter) {
        this.handlebarStyle = style;
        this.listView = list;
        this.adapter = adapter;
        float density = getResources().getDisplayMetrics().density;

        scrollIndicator = new LinearLayout(getContext());
        scrollIndicator.setOrientation(LinearLayout.HORIZONTAL);
        scrollIndicator.setGravity(Gravity.CENTER_VERTICAL);
        scrollIndicatorText = new TextView(getContext());
        scrollIndicatorText.setGravity(Gravity.CENTER);
        scrollIndicatorText.setTextColor(Color.WHITE);
        scrollIndicatorText.setTextSize(24);
        int size = (int) (56 * density);
        scrollIndicator.addView(scrollIndicatorText, new LinearLayout.LayoutParams(size, size));
        Pin pin = new Pin(getContext());
        pin.setId(512);
        pin.setColor(Color.DKGRAY);
        scrollIndicator.addView(pin, new LinearLayout.LayoutParams((int) (12 * density), (int) (24 * density)));
        scrollIndicator.setVisibility(INVISIBLE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        addView(scrollIndicator, params);
    }

    public int getHandlebarStyle() {
        return handlebarStyle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listView == null || adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                float share = Math.max(0f, Math.min(1f, event.getY() / Math.max(1, getHeight())));
                int position = Math.min(adapter.getCount() - 1, (int) (share * adapter.getCount()));
                listView.setSelection(position);
                if (adapter instanceof Indexer) {
                    scrollIndicatorText.setText(((Indexer) adapter).getIndicatorForPosition(position));
                    scrollIndicator.setVisibility(VISIBLE);
                    scrollIndicator.setY(Math.max(0, Math.min(getHeight() - scrollIndicator.getHeight(), event.getY() - scrollIndicator.getHeight() / 2f)));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollIndicator.setVisibility(INVISIBLE);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }
}
