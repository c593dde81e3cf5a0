package pager;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.cars.vapV2.helper.WrapHeightViewPager;

/**
 * A new page of a WrapHeightViewPager was chosen: the pager measures itself again, so its height
 * follows the new page.
 */
public class WrapHeightPageListener extends ViewPager.SimpleOnPageChangeListener {

    public final WrapHeightViewPager pager;

    public WrapHeightPageListener(WrapHeightViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        pager.requestLayout();
    }
}
