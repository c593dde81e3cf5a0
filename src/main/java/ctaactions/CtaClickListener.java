package ctaactions;

import android.view.View;

import com.lannovel.education.horizontalVap.section.EducationBaseCTASection;

/**
 * The mail button of an education ad page: the user leaves their contact for the advertiser
 * through the education lead form.
 */
public class CtaClickListener implements View.OnClickListener {

    public final EducationBaseCTASection section;

    public CtaClickListener(EducationBaseCTASection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        section.trackContact("mail");
        section.startLeadForm();
    }
}
