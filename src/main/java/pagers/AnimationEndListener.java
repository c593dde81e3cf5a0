package pagers;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the details pager of the carousel on the page the image pager shows.
 */
public class AnimationEndListener extends ViewPager.SimpleOnPageChangeListener {

    public final ViewPager detailsPager;
    public final ViewPager imagePager;

    public AnimationEndListener(ViewPager detailsPager, ViewPager imagePager) {
        this.detailsPager = detailsPager;
        this.imagePager = imagePager;
    }

    @Override
    public void onPageSelected(int position) {
        if (detailsPager.getCurrentItem() != position) {
            detailsPager.setCurrentItem(position, true);
        }
    }
}
