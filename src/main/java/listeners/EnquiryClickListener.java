package listeners;

import android.view.View;

import com.lannovel.education.studyAbroad.InstitutePage.Sections.StudyAbroadContactDetailsSection;

/**
 * "Enquire" on a study-abroad institute page: opens the education lead form for the institute.
 */
public class EnquiryClickListener implements View.OnClickListener {

    public final StudyAbroadContactDetailsSection section;

    public EnquiryClickListener(StudyAbroadContactDetailsSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.instituteId == null) {
            return;
        }
        StudyAbroadContactDetailsSection.launchEnquiryForm(section, section.sourceType, "enquiry", section.instituteId);
    }
}
