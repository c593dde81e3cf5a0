package countrypagelisteners;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.education.studyAbroad.CountryPage.Sections.OverviewVisaRequirements;

/**
 * Tabs of a study-abroad country: "VISA REQUIREMENTS" shows the visa requirements, any other tab
 * the overview.
 */
public class OverviewTabSelectedListener implements TabLayout.OnTabSelectedListener {

	public final OverviewVisaRequirements section;

	public OverviewTabSelectedListener(OverviewVisaRequirements section) {
		this.section = section;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		if (section.overviewSection == null || section.visaSection == null) {
			return;
		}
		if (tab.getText() != null && "VISA REQUIREMENTS".contentEquals(tab.getText())) {
			section.showSection(section.visaSection);
		} else {
			section.showSection(section.overviewSection);
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}
}
