package com.lannovel.selravo.instaconnect.customview;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * The question pages of an InstaConnect search, one view each, in the order they were added. A
 * page removed from the list leaves the pager on the next notify.
 */
public class ServicesQuestionPagerAdapter extends PagerAdapter {

    public ArrayList pages;

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = (View) pages.get(position);
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = pages.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
