package pagers;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the image pager of the carousel on the page the details pager shows.
 */
public class EmptyButtonListener extends ViewPager.SimpleOnPageChangeListener {

    public final ViewPager detailsPager;
    public final ViewPager imagePager;

    public EmptyButtonListener(ViewPager detailsPager, ViewPager imagePager) {
        this.detailsPager = detailsPager;
        this.imagePager = imagePager;
    }

    @Override
    public void onPageSelected(int position) {
        if (imagePager.getCurrentItem() != position) {
            imagePager.setCurrentItem(position, true);
        }
    }
}
