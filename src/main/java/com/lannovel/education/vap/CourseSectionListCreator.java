package com.lannovel.education.vap;

import android.text.TextUtils;

import com.lannovel.education.models.coursePage.CoursePageResponse;
import com.lannovel.education.vap.section.CourseGallarySection;
import com.lannovel.education.vap.section.CourseMapAddressDirection;
import com.lannovel.education.vap.section.CourseTitleImageSection;
import com.lannovel.education.vap.section.EducationAttributeSection;
import com.lannovel.education.vap.section.EducationContactDetailsSection;
import com.lannovel.education.vap.section.EducationContactInfoSection;
import com.lannovel.education.vap.section.EducationDesriptionOnlySection;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSectionListCreator;
import com.lannovel.ui.vapv2.sections.SpaceSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Sections of a course page at an Indian institute: the course title over its banner, the
 * course's attributes, the gallery, the description, the institute's place on the map and its
 * website, with the call/enquire bar as a sticky footer. Optional sections come only with data.
 */
public class CourseSectionListCreator extends BaseVapSectionListCreator {

    @Override
    public final boolean isSimilarAdsSheetEnabled() {
        return false;
    }

    @Override
    public final List createSections(GetAdModel adModel) {
        CoursePageResponse course = (CoursePageResponse) adModel.getResponse().GetAd;
        List<VapSection> sections = new ArrayList<>();
        CourseTitleImageSection titleSection = new CourseTitleImageSection();
        titleSection.getArguments().putSerializable("key_type", VapSection.Type.COLLAPSIBLE);
        sections.add(titleSection);
        if (course.getAttributes() != null && course.getAttributes().size() > 0) {
            sections.add(new EducationAttributeSection());
        }
        if (course.getImages() != null) {
            sections.add(new CourseGallarySection());
        }
        if (!TextUtils.isEmpty(course.getDescription()) && course.getDescription().trim().length() > 0) {
            sections.add(new EducationDesriptionOnlySection());
        }
        if (course.getLatLng() != null || !TextUtils.isEmpty(course.getAddress())) {
            sections.add(new CourseMapAddressDirection());
        }
        if (!course.getWebsite().isEmpty()) {
            sections.add(new EducationContactInfoSection());
        }
        SpaceSection spaceSection = new SpaceSection();
        spaceSection.getArguments().putBoolean("sticky_ad_space_marker", false);
        spaceSection.getArguments().putBoolean("initial_visibility", true);
        sections.add(spaceSection);
        return sections;
    }

    @Override
    public final void addFooterSections(List sections, GetAdModel adModel) {
        EducationContactDetailsSection contactDetailsSection = new EducationContactDetailsSection();
        contactDetailsSection.getArguments().putSerializable("key_type", VapSection.Type.STICKY);
        sections.add(contactDetailsSection);
    }
}
