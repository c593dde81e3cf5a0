/*
 * Sizes a ViewPager to the height of one chosen view: when mMeasureView is set, that view is
 * measured with no height limit and its measured height becomes the pager's exact height;
 * otherwise the pager measures as a plain ViewPager.
 */
package com.lannovel.cars.newcars.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public View mMeasureView;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When a measure view is set, the pager takes that view's measured height as its exact height.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (mMeasureView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // UNSPECIFIED lets the view report its full content height whatever height limit the pager
        // itself was given.
        mMeasureView.measure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        int h = mMeasureView.getMeasuredHeight();
        // A negative height is clamped to 0 before it is packed into the EXACTLY spec.
        if (h <= 0) h = 0;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

}
