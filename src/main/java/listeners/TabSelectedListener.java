package listeners;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.education.studyAbroad.InstitutePage.Sections.QuickFactsOtherInfoTabs;

/**
 * Tabs of a study-abroad institute's facts: "OTHER INFO" shows the other info, any other tab the
 * quick facts.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final QuickFactsOtherInfoTabs section;

    public TabSelectedListener(QuickFactsOtherInfoTabs section) {
        this.section = section;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (section.quickFactsSection == null || section.otherInfoSection == null) {
            return;
        }
        if (tab.getText() != null && "OTHER INFO".contentEquals(tab.getText())) {
            section.showSection(section.otherInfoSection);
        } else {
            section.showSection(section.quickFactsSection);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
