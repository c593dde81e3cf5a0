package escrowhomepage;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.escrow.homepage.MobileHomePageFragment;
import com.lannovel.old.utils.GATracker;

/** Counts which tab of the store row of the mobiles home page the user turns to. */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final MobileHomePageFragment fragment;

    public PageChangeListener(MobileHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        GATracker.trackEvent("lannovelMobiles & Tablets", "lannovelMobiles & Tablets_hp", "_store_tab_" + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
