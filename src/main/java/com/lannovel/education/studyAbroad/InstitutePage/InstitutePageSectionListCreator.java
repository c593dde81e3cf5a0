/*
 * Decides which sections an institute page shows and in what order. createSections reads the
 * institute response from the ad model and keeps it in a field. It returns, in order: an image
 * section titled with the institute name, then the name, course picker and quick-facts sections, a
 * career section when career data exists, and a spacer. The similar-ads sheet is turned off both
 * in the image section's arguments and in isSimilarAdsSheetEnabled. addFooterSections appends one
 * sticky contact section.
 */
package com.lannovel.education.studyAbroad.InstitutePage;

import com.google.gson.JsonIOException;
import com.lannovel.education.studyAbroad.InstitutePage.Sections.CareerSection;
import com.lannovel.education.studyAbroad.InstitutePage.Sections.InstituteNameSectionSA;
import com.lannovel.education.studyAbroad.InstitutePage.Sections.QuickFactsOtherInfoTabs;
import com.lannovel.education.studyAbroad.InstitutePage.Sections.SelectACourseSectionSA;
import com.lannovel.education.studyAbroad.InstitutePage.Sections.StudyAbroadContactDetailsSection;
import com.lannovel.education.studyAbroad.models.GetInstituteById.InstitutePageResponse;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSectionListCreator;
import com.lannovel.ui.vapv2.sections.SpaceSection;

import java.util.ArrayList;
import java.util.List;

public class InstitutePageSectionListCreator extends BaseVapSectionListCreator {

    /**
     * Overwritten on every createSections call with the response of the model passed in.
     */
    public InstitutePageResponse instituteDetailsResponse;

    @Override
    public final VapSection createImageSection() {
        VapSection imageSection = super.createImageSection();
        // Built by the base class and then given a false similar-ads flag, in line with
        // isSimilarAdsSheetEnabled.
        imageSection.getArguments().putBoolean("com.lannovel.key_similar_ads_sheet_enabled",false);
        return imageSection;
    }

    @Override
    public final boolean isSimilarAdsSheetEnabled() {
        return false;
    }

    @Override
    public final List createSections(GetAdModel adModel) {
        // The ad's response must be an InstitutePageResponse, or the cast throws.
        instituteDetailsResponse=(InstitutePageResponse) adModel.getResponse().GetAd;

        List sections = new ArrayList();
        VapSection imageSection = createImageSection();
        imageSection.getArguments().putString("key_title", instituteDetailsResponse.getInstituteName());
        sections.add(imageSection);
        sections.add(new InstituteNameSectionSA());
        sections.add(new SelectACourseSectionSA());
        sections.add(new QuickFactsOtherInfoTabs());
        try {
            // The career section is added only when career data is non-null. If reading it throws
            // JsonIOException, the error is logged and the section is left out, while the rest of
            // the list still builds.
            if (instituteDetailsResponse.getCareer()!=null){
                sections.add(new CareerSection());
            }
        }catch (JsonIOException e){
            e.printStackTrace();
        }
        SpaceSection spaceSection = new SpaceSection();
        // The spacer is not the sticky-ad space marker and is visible from the start.
        spaceSection.getArguments().putBoolean("sticky_ad_space_marker", false);
        spaceSection.getArguments().putBoolean("initial_visibility", true);
        sections.add(spaceSection);

        return sections;
    }

    @Override
    public final void addFooterSections(List sections, GetAdModel adModel) {
        // The "from" argument tags the section with this page, and the STICKY type marks it as a
        // sticky footer section.
        VapSection studyAbroadContactDetailsSection = new StudyAbroadContactDetailsSection();
        studyAbroadContactDetailsSection.getArguments().putString("from","InstitutePageSA");
        studyAbroadContactDetailsSection.getArguments().putSerializable("key_type", VapSection.Type.STICKY);
        sections.add(studyAbroadContactDetailsSection);
    }
}
