package pager;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageFragment;
import com.lannovel.old.utils.GATracker;

/**
 * Records which page tab of the personalized home page the user picks.
 */
public class ContainerClickListener implements TabLayout.OnTabSelectedListener {
    public final PersonalizedHomePageFragment fragment;

    public ContainerClickListener(PersonalizedHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        CharSequence title = tab.getText();
        GATracker.trackEvent("lannovel", "lannovel_hp", "_tab_" + (title == null ? tab.getPosition() : title.toString().toLowerCase()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
