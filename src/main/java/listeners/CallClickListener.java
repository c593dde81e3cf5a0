package listeners;

import android.view.View;

import com.lannovel.education.studyAbroad.InstitutePage.Sections.StudyAbroadContactDetailsSection;

/**
 * "Call" on a study-abroad institute page: institutes publish no number, so the education lead
 * form opens for a call back.
 */
public class CallClickListener implements View.OnClickListener {

    public final StudyAbroadContactDetailsSection section;

    public CallClickListener(StudyAbroadContactDetailsSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.instituteId == null) {
            return;
        }
        StudyAbroadContactDetailsSection.launchEnquiryForm(section, section.sourceType, "call", section.instituteId);
    }
}
