/*
 * A ViewPager whose height follows the current page. On each measure it measures the current
 * fragment's view with unbounded height, adds 57 dp, and forces its own height to that sum. A
 * WrapHeightPageListener is attached at construction.
 */
package com.lannovel.cars.vapV2.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.old.utils.UserUtils;

import pager.WrapHeightPageListener;

public class WrapHeightViewPager extends ViewPager {

        public WrapHeightViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
            addOnPageChangeListener(new WrapHeightPageListener(this));
        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = 0;
            getChildAt(getCurrentItem());
            // This applies only with a FragmentStatePagerAdapter whose current page view already
            // exists; otherwise the incoming height spec is used unchanged.
            if (getAdapter() instanceof FragmentStatePagerAdapter) {
                View view = ((FragmentStatePagerAdapter) getAdapter()).getItem(getCurrentItem()).getView();
                if (view != null) {
                    // UNSPECIFIED lets the page report its full content height instead of being
                    // clipped to the pager's bounds.
                    view.measure(widthMeasureSpec,
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = view.getMeasuredHeight();
                    height += UserUtils.dpToPx(57);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

}
