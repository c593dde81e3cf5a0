package shared;

import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.homes.ui.REPromoAdsModuleHelper;

/**
 * Moves the selected dot under the promo banners to the banner shown.
 */
public class JobsHomeViews extends ViewPager.SimpleOnPageChangeListener {

    public final REPromoAdsModuleHelper helper;

    public JobsHomeViews(REPromoAdsModuleHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= helper.dotButtons.size() || position == helper.selectedIndex) {
            return;
        }
        if (helper.selectedIndex >= 0 && helper.selectedIndex < helper.dotButtons.size()) {
            ((RadioButton) helper.dotButtons.get(helper.selectedIndex)).setButtonDrawable(R.drawable.dot_blue_normal);
        }
        ((RadioButton) helper.dotButtons.get(position)).setButtonDrawable(R.drawable.dot_blue_selected);
        helper.selectedIndex = position;
    }
}
