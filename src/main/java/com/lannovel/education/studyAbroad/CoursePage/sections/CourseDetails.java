package com.lannovel.education.studyAbroad.CoursePage.sections;

import com.lannovel.education.studyAbroad.CoursePage.models.CoursePageResponse;
import com.lannovel.education.studyAbroad.InstitutePage.Sections.QuickFactsSection;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.VAPSession;

/**
 * The "COURSE DETAILS" tab of a study-abroad course: one row per detail, laid out like an
 * institute's quick facts.
 */
public class CourseDetails extends QuickFactsSection {

    public boolean hasContent(GetAdModel model, VAPSession session) {
        return model != null && model.getResponse() != null
                && model.getResponse().GetAd instanceof CoursePageResponse
                && !((CoursePageResponse) model.getResponse().GetAd).getCourseDetails().isEmpty();
    }

    @Override
    public boolean hasData(GetAdModel response, VAPSession session) {
        return hasContent(response, session);
    }

    @Override
    public void bindData() {
        if (adHolder == null || !(adHolder.getResponse().GetAd instanceof CoursePageResponse)) return;
        quickFacts = ((CoursePageResponse) adHolder.getResponse().GetAd).getCourseDetails();
        populateQuickFacts(quickFacts);
    }
}
