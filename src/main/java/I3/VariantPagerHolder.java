package I3;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.cars.newcars.view.CustomViewPager;

/**
 * The pager part of the new-car variant page: its tabs (overview, specifications), pages, the
 * area that holds them and its heading.
 */
public class VariantPagerHolder {
    public CustomViewPager viewPager;
    public TabLayout tabLayout;
    public LinearLayout layout;
    public TextView titleView;
}
