/*
 * Decides which fragments make up the country page and in what order, using the
 * CountryPageResponse held by the loaded GetAdModel. createSections fixes the order from top to
 * bottom: image, header, benefits, overview and visa tabs, courses, experts, then a trailing
 * space. addFooterSections adds the sticky country-guide button. The similar-ads sheet is switched
 * off both through isSimilarAdsSheetEnabled and in the image section's arguments.
 */
package com.lannovel.education.studyAbroad.CountryPage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lannovel.education.studyAbroad.CountryPage.Sections.BenefitSection;
import com.lannovel.education.studyAbroad.CountryPage.Sections.CountryCoursesSection;
import com.lannovel.education.studyAbroad.CountryPage.Sections.CountryHeaderSection;
import com.lannovel.education.studyAbroad.CountryPage.Sections.OverviewVisaRequirements;
import com.lannovel.education.studyAbroad.CountryPage.Sections.StudyAbroadCountryGuideSection;
import com.lannovel.education.studyAbroad.CountryPage.Sections.StudyAbroadExpertsSection;
import com.lannovel.education.studyAbroad.CountryPage.models.CountryPageResponse;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSectionListCreator;
import com.lannovel.ui.vapv2.sections.SpaceSection;

import java.util.ArrayList;
import java.util.List;

public class CountryPageSectionListCreator extends BaseVapSectionListCreator {

	/**
	 * Set on each createSections call to the response of the model passed in.
	 */
	public CountryPageResponse response;

	@Override
	public final void addFooterSections(List sectionList, GetAdModel model) {
		Fragment section = new StudyAbroadCountryGuideSection();
		// Marked sticky so the guide button is handled as a sticky section rather than scrolling
		// with the others.
		section.getArguments().putSerializable("key_type", VapSection.Type.STICKY);
		sectionList.add(section);
	}

	@Override
	public final VapSection createImageSection() {
		VapSection imageSection = super.createImageSection();
		imageSection.getArguments().putBoolean("com.lannovel.key_similar_ads_sheet_enabled", false);
		return imageSection;
	}

	@Override
	public final List<Fragment> createSections(GetAdModel adHolder) {
		List<Fragment> sections = new ArrayList<>();
		sections.add(createImageSection());
		// The cast requires the model's GetAd to hold a CountryPageResponse; any other type throws
		// ClassCastException.
		response = (CountryPageResponse) adHolder.getResponse().GetAd;

		Fragment countryHeaderSection = new CountryHeaderSection();
		Bundle arguments = countryHeaderSection.getArguments();
		arguments.putSerializable("key_type", VapSection.Type.COLLAPSIBLE);
		// For example, a country name "Canada" gives the title "Study In Canada".
		arguments.putString("key_title", "Study In " + response.getCountryName() );

		sections.add(countryHeaderSection);


		Fragment benefitSection  = new BenefitSection();
		sections.add(benefitSection);


		Fragment overviewVisaRequirements = new OverviewVisaRequirements();
		sections.add(overviewVisaRequirements);

		Fragment countryCoursesSection = new CountryCoursesSection();
		sections.add(countryCoursesSection);

		Fragment studyAbroadExpertsSection = new StudyAbroadExpertsSection();
		sections.add(studyAbroadExpertsSection);

		Fragment spaceSection = new SpaceSection();
		// Marks this spacer as not being the sticky-ad spacer and makes it visible from the start.
		spaceSection.getArguments().putBoolean("sticky_ad_space_marker", false);
		spaceSection.getArguments().putBoolean("initial_visibility", true);
		sections.add(spaceSection);
		return sections;
	}

	@Override
	public final boolean isSimilarAdsSheetEnabled() {
		return false;
	}
}
