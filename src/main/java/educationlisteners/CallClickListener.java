package educationlisteners;

import android.view.View;

import com.lannovel.education.vap.section.EducationContactDetailsSection;

/**
 * "Call" on an Indian institute or course page: institutes publish no number, so the education
 * lead form opens for a call back.
 */
public class CallClickListener implements View.OnClickListener {

    public final EducationContactDetailsSection section;

    public CallClickListener(EducationContactDetailsSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.instituteId == null || section.institutePage == null) {
            return;
        }
        EducationContactDetailsSection.openGenericForm(section, section.pageType, "call", section.instituteId);
    }
}
