package carservice;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.cars.servicing.car.ChooseCarServicing;

/**
 * A category tab of the servicing screen was chosen: its page shows.
 */
public class ServiceTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final ChooseCarServicing fragment;

    public ServiceTabSelectedListener(ChooseCarServicing fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
