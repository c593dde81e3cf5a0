package courselisteners;

import android.view.View;

import com.lannovel.education.studyAbroad.CoursePage.sections.StudyAbroadCourseContactDetailsSection;

/**
 * "Enquire" on a study-abroad course page: opens the education lead form for the course's
 * institute.
 */
public class EnquiryClickListener implements View.OnClickListener {

    public final StudyAbroadCourseContactDetailsSection section;

    public EnquiryClickListener(StudyAbroadCourseContactDetailsSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.instituteId == null) {
            return;
        }
        StudyAbroadCourseContactDetailsSection.launchEnquiryForm(section, section.source, "enquiry", section.instituteId);
    }
}
