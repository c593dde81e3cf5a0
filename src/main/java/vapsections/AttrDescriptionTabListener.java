package vapsections;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.ui.vapv2.sections.AttrDescriptionSection;

/**
 * The tabs of the ad page's details: the specifications tab shows the attributes, the other one
 * the description.
 */
public class AttrDescriptionTabListener implements TabLayout.OnTabSelectedListener {

    public final AttrDescriptionSection section;

    public AttrDescriptionTabListener(AttrDescriptionSection section) {
        this.section = section;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (section.attributesSection == null || section.descriptionSection == null) {
            return;
        }
        boolean attributesTab = tab.getPosition() == 0 && !section.attributesEmpty;
        section.showSection(attributesTab ? section.attributesSection : section.descriptionSection);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
