package widgethelpers;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.ui.widget.CircularPagerAdapter;

/**
 * Makes a CircularPagerAdapter's pager endless: once a swipe settles on one of the copies at either
 * end, the pager jumps without animation to the real page the copy shows. Each event is passed on
 * to the adapter's pageChangeListener with the real page index.
 */
public class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    public final CircularPagerAdapter adapter;
    public final ViewPager viewPager;

    public PagerPageChangeListener(CircularPagerAdapter adapter, ViewPager viewPager) {
        this.adapter = adapter;
        this.viewPager = viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter.pageChangeListener != null) {
            adapter.pageChangeListener.onPageScrolled(adapter.pagePositions[position], positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter.pageChangeListener != null) {
            adapter.pageChangeListener.onPageSelected(adapter.pagePositions[position]);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && CircularPagerAdapter.basePage > 0) {
            int current = viewPager.getCurrentItem();
            int realPages = adapter.itemCount - 2 * CircularPagerAdapter.basePage;
            if (current < CircularPagerAdapter.basePage) {
                viewPager.setCurrentItem(current + realPages, false);
            } else if (current >= CircularPagerAdapter.basePage + realPages) {
                viewPager.setCurrentItem(current - realPages, false);
            }
        }
        if (adapter.pageChangeListener != null) {
            adapter.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
