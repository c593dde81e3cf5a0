/*
 * Chooses the sections of a study-abroad course page: an image section, a collapsible course
 * header, eligibility and expense sections and a trailing space, with a sticky contact section
 * added as the footer. The similar-ads sheet is turned off twice, once through
 * isSimilarAdsSheetEnabled and once through an argument on the image section.
 */
package com.lannovel.education.studyAbroad.CoursePage;

import com.lannovel.education.studyAbroad.CoursePage.models.CoursePageResponse;
import com.lannovel.education.studyAbroad.CoursePage.sections.CourseDetailsEligibility;
import com.lannovel.education.studyAbroad.CoursePage.sections.CourseHeaderSectionSA;
import com.lannovel.education.studyAbroad.CoursePage.sections.ExpenseScholarships;
import com.lannovel.education.studyAbroad.CoursePage.sections.StudyAbroadCourseContactDetailsSection;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSectionListCreator;
import com.lannovel.ui.vapv2.sections.SpaceSection;

import java.util.ArrayList;
import java.util.List;

public class CoursePageSectionListCreator extends BaseVapSectionListCreator {
    @Override
    public final void addFooterSections(List list, GetAdModel getAdModel) {
        StudyAbroadCourseContactDetailsSection sectionSA = new StudyAbroadCourseContactDetailsSection();
        // Tags the contact section as STICKY through its argument bundle under key_type.
        sectionSA.getArguments().putSerializable("key_type", VapSection.Type.STICKY);
        list.add(sectionSA);
    }

    @Override
    public final VapSection createImageSection() {
        // Builds the base image section, then disables its similar-ads sheet through an argument,
        // matching isSimilarAdsSheetEnabled returning false.
        VapSection vapSection = super.createImageSection();
        vapSection.getArguments().putBoolean("com.lannovel.key_similar_ads_sheet_enabled", false);

        return vapSection;
    }

    @Override
    public final List createSections(GetAdModel getAdModel) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(createImageSection());
        CoursePageResponse response = (CoursePageResponse) getAdModel.getResponse().GetAd;
        CourseHeaderSectionSA courseHeaderSectionSA = new CourseHeaderSectionSA();
        // Only the header is marked COLLAPSIBLE; the eligibility and expense sections that follow
        // carry no key_type argument.
        courseHeaderSectionSA.getArguments().putSerializable("key_type", VapSection.Type.COLLAPSIBLE);
        arrayList.add(courseHeaderSectionSA);
        arrayList.add(new CourseDetailsEligibility());
        arrayList.add(new ExpenseScholarships());
        SpaceSection sectionSA = new SpaceSection();
        // The last section in the list, visible from the start and not marked as space for a
        // sticky ad.
        sectionSA.getArguments().putBoolean("sticky_ad_space_marker", false);
        sectionSA.getArguments().putBoolean("initial_visibility", true);
        arrayList.add(sectionSA);
        return arrayList;
    }

    @Override
    public final boolean isSimilarAdsSheetEnabled() {
        return false;
    }
}
