/*
 * Builds the ordered list of sections for an institute page and adds a sticky contact footer. The
 * list starts with the image and name sections. Facilities, course selection, description and top
 * recruiters follow, each added only when the institute response carries that data, except the
 * course picker, which is always added. A spacer ends the list. The sections are created without
 * data, and the only state kept is the institute response read from the ad model.
 */
package com.lannovel.education.vap;

import com.google.gson.JsonElement;
import com.lannovel.education.models.institutePage.InstitutePageResponse;
import com.lannovel.education.vap.section.EducationContactDetailsSection;
import com.lannovel.education.vap.section.EducationDesriptionOnlySection;
import com.lannovel.education.vap.section.EducationFacilitesSection;
import com.lannovel.education.vap.section.EducationSelectACourseSection;
import com.lannovel.education.vap.section.InstituteNameSection;
import com.lannovel.education.vap.section.InstituteTopRecruitersSection;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSectionListCreator;
import com.lannovel.ui.vapv2.sections.SpaceSection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EducationInstituteSectionListCreator extends BaseVapSectionListCreator {
    /**
     * Set by createSections from the ad model's response, and null until that method has run.
     */
    public InstitutePageResponse institutePage;

    public EducationInstituteSectionListCreator() {
    }

    @Override
    public final void addFooterSections(List list, GetAdModel getAdModel) {
        EducationContactDetailsSection contactDetailsSection = new EducationContactDetailsSection();
        // The contact section is tagged with type STICKY under the key_type argument, which sets
        // it apart from the body sections.
        contactDetailsSection.getArguments().putSerializable("key_type", VapSection.Type.STICKY);
        list.add(contactDetailsSection);
    }

    @Override
    public final VapSection createImageSection() {
        VapSection imageSection = super.createImageSection();
        // Turns the similar-ads sheet off for this image section. Every other setting comes from
        // the base creator.
        imageSection.getArguments().putBoolean("com.lannovel.key_similar_ads_sheet_enabled", false);
        return imageSection;
    }

    @Override
    public final List createSections(GetAdModel getAdModel) {
        ArrayList arrayList = new ArrayList();

        arrayList.add(createImageSection());

        InstituteNameSection instituteNameSection = new InstituteNameSection();

        arrayList.add(instituteNameSection);


        // The cast assumes the response is an InstitutePageResponse; any other type throws
        // ClassCastException.
        institutePage = (InstitutePageResponse) getAdModel.getResponse().GetAd;

        //Verify the response master data, according to create related sections dynamically on the basis of response

        try {
            JsonElement jsonElement = institutePage.getInstituteFacilities();
            if (jsonElement != null) {
                // Facilities are moved from Gson to org.json by re-parsing their JSON text. The
                // section is added only when the object has at least one key, so {} adds nothing.
                // Text that is not a JSON object makes the constructor throw JSONException, which
                // is caught below; the facilities section is then skipped and building goes on.
                JSONObject jsonObject = new JSONObject(jsonElement.toString());
                if (jsonObject.keys().hasNext()) {
                    EducationFacilitesSection instituteFacilitesSection = new EducationFacilitesSection();
                    arrayList.add(instituteFacilitesSection);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EducationSelectACourseSection selectACourseSection = new EducationSelectACourseSection();

        arrayList.add(selectACourseSection);

        // Needs a description that is non-null and non-blank after trimming; a value of "   " adds
        // no section.
        if (institutePage.getDescription() != null && institutePage.getDescription().trim().length() > 0) {
            EducationDesriptionOnlySection educationDesriptionOnlySection = new EducationDesriptionOnlySection();
            arrayList.add(educationDesriptionOnlySection);
        }

        institutePage = (InstitutePageResponse) getAdModel.getResponse().GetAd;

        // getTopRecruiters() must return a list, not null. An empty list skips the recruiters
        // section.
        if (!institutePage.getTopRecruiters().isEmpty()) {
            InstituteTopRecruitersSection instituteTopRecruitersSection = new InstituteTopRecruitersSection();
            arrayList.add(instituteTopRecruitersSection);
        }

        // The trailing spacer starts visible and is not marked as a sticky-ad space.
        SpaceSection spaceSection = new SpaceSection();
        spaceSection.getArguments().
                putBoolean("sticky_ad_space_marker", false);
        spaceSection.getArguments().
                putBoolean("initial_visibility", true);
        arrayList.add(spaceSection);
        return arrayList;
    }
}
