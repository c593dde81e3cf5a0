package courselisteners;

import android.view.View;

import com.lannovel.education.studyAbroad.CoursePage.sections.StudyAbroadCourseContactDetailsSection;

/**
 * "Call" on a study-abroad course page: institutes publish no number, so the education lead form
 * opens for a call back.
 */
public class CallClickListener implements View.OnClickListener {

    public final StudyAbroadCourseContactDetailsSection section;

    public CallClickListener(StudyAbroadCourseContactDetailsSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.instituteId == null) {
            return;
        }
        StudyAbroadCourseContactDetailsSection.launchEnquiryForm(section, section.source, "call", section.instituteId);
    }
}
