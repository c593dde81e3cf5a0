package com.lannovel.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs for a ViewPager, one per page with the page title, scrolling sideways when they
 * do not fit. A tap on a tab turns to its page; the selected page's tab is marked selected and
 * underlined in the indicator colour. Tabs are a plain TextView unless a custom tab layout (and
 * the id of its TextView) is given.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Implemented by the screens that host a SlidingTabLayout. */
    public interface OnTabClickListener {
    }

    /** The custom tab layout and the id of its title TextView; customTab* are the same under other names. */
    public int tabViewLayoutId;
    public int tabViewTextViewId;
    public int customTabLayoutId;
    public int customTabTextViewId;

    public ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public boolean distributeEvenly;
    private int[] indicatorColors = {0xFF1A73E8};
    private final TabStrip strip;
    private ViewPager.OnPageChangeListener pagerListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setSelectedIndicatorColors(int... colors) {
        indicatorColors = colors;
        strip.invalidate();
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /** Told of the pager's page changes, after the tabs follow them. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        strip.removeAllViews();
        if (viewPager != null && pagerListener != null) {
            viewPager.removeOnPageChangeListener(pagerListener);
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        pagerListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        };
        pager.addOnPageChangeListener(pagerListener);
        populateTabs();
    }

    private void populateTabs() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int layoutId = tabViewLayoutId != 0 ? tabViewLayoutId : customTabLayoutId;
        int textId = tabViewTextViewId != 0 ? tabViewTextViewId : customTabTextViewId;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            TextView title;
            if (layoutId != 0) {
                tab = LayoutInflater.from(getContext()).inflate(layoutId, strip, false);
                title = tab.findViewById(textId);
            } else {
                title = new TextView(getContext());
                title.setPadding(24, 16, 24, 16);
                tab = title;
            }
            if (title != null) {
                title.setText(adapter.getPageTitle(i));
            }
            if (distributeEvenly) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
                tab.setLayoutParams(params);
            }
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            strip.addView(tab);
        }
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == position);
        }
        strip.selected = position;
        strip.invalidate();
        View tab = strip.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft(), 0);
        }
    }

    /** The tabs in a row, with the selected one underlined. */
    private class TabStrip extends LinearLayout {

        int selected;
        private final Paint paint = new Paint();

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(selected);
            if (tab == null) {
                return;
            }
            paint.setColor(indicatorColors[selected % indicatorColors.length]);
            int thickness = Math.max(2, getHeight() / 16);
            canvas.drawRect(tab.getLeft(), getHeight() - thickness, tab.getRight(), getHeight(), paint);
        }
    }
}
