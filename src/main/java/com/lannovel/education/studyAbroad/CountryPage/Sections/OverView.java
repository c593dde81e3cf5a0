package com.lannovel.education.studyAbroad.CountryPage.Sections;

import com.lannovel.education.studyAbroad.CountryPage.models.CountryPageResponse;
import com.lannovel.education.studyAbroad.InstitutePage.Sections.QuickFactsSection;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.VAPSession;

/**
 * The "OVERVIEW" tab of a study-abroad country: one row per fact, laid out like an institute's
 * quick facts.
 */
public class OverView extends QuickFactsSection {

	public boolean hasSectionData(GetAdModel model, VAPSession session) {
		return model != null && model.getResponse() != null
				&& model.getResponse().GetAd instanceof CountryPageResponse
				&& ((CountryPageResponse) model.getResponse().GetAd).getOverView() != null
				&& !((CountryPageResponse) model.getResponse().GetAd).getOverView().isEmpty();
	}

	@Override
	public boolean hasData(GetAdModel response, VAPSession session) {
		return hasSectionData(response, session);
	}

	@Override
	public void bindData() {
		if (!hasSectionData(adHolder, session)) return;
		quickFacts = ((CountryPageResponse) adHolder.getResponse().GetAd).getOverView();
		populateQuickFacts(quickFacts);
	}
}
