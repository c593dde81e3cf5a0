package educationlisteners;

import android.view.View;

import com.lannovel.education.vap.section.EducationContactDetailsSection;

/**
 * "Enquire" on an Indian institute or course page: opens the education lead form for the
 * institute.
 */
public class EnquireClickListener implements View.OnClickListener {

    public final EducationContactDetailsSection section;

    public EnquireClickListener(EducationContactDetailsSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.instituteId == null || section.institutePage == null) {
            return;
        }
        EducationContactDetailsSection.openGenericForm(section, section.pageType, "enquiry", section.instituteId);
    }
}
