package courselisteners;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.education.studyAbroad.CoursePage.sections.CourseDetailsEligibility;

/**
 * Tabs of a study-abroad course: "ELIGIBILITY" shows the eligibility, any other tab the course
 * details.
 */
public class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final CourseDetailsEligibility section;

    public TabSelectionListener(CourseDetailsEligibility section) {
        this.section = section;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (section.courseDetails == null || section.eligibility == null) {
            return;
        }
        if (tab.getText() != null && "ELIGIBILITY".contentEquals(tab.getText())) {
            section.showSection(section.eligibility);
        } else {
            section.showSection(section.courseDetails);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
