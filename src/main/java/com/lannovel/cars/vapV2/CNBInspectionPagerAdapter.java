/*
 * Pager adapter that serves prebuilt page views from a map keyed by page position, using each view
 * itself as the page key. When the primary page changes, it hands that page's view to the
 * CustomViewPager and asks for a new layout.
 */
package com.lannovel.cars.vapV2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.lannovel.cars.newcars.view.CustomViewPager;

import java.util.HashMap;

public class CNBInspectionPagerAdapter extends PagerAdapter {
    public  HashMap<Integer, CNBInspectionModel> pageModels;
    public int currentPosition;

    @Override
    public final void destroyItem(ViewGroup viewPager, int i, Object object) {
        viewPager.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // Pages are looked up by keys 0 to size-1, so a gap in the keys makes get return null and
        // the lookup throws.
        return pageModels.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        String title = pageModels.get(i).title;
        if (title == null) {
            title = " ";
        }
        return title;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewPager, int i) {
        View view = pageModels.get(i).view;
        if (view != null) {
            viewPager.addView(view);
        }
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        // currentPosition starts at 0, so page 0 does not trigger this at first. Every page view
        // must be a LinearLayout and the pager a CustomViewPager, or the casts throw.
        if (i != currentPosition) {
            LinearLayout linearLayout = (LinearLayout) obj;
            CustomViewPager customViewPager = (CustomViewPager) viewGroup;
            if (linearLayout != null) {
                currentPosition = i;
                customViewPager.mMeasureView = linearLayout;
                customViewPager.requestLayout();
            }
        }
    }
}
