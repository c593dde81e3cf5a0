package com.lannovel.education.studyAbroad.InstitutePage.Sections;

import com.lannovel.education.studyAbroad.models.GetInstituteById.InstitutePageResponse;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.VAPSession;

/**
 * The "OTHER INFO" tab of a study-abroad institute: the institute's other facts, laid out like its
 * quick facts.
 */
public class OtherInfoSection extends QuickFactsSection {

  @Override
  public boolean hasData(GetAdModel response, VAPSession session) {
    return response != null && response.getResponse() != null
        && response.getResponse().GetAd instanceof InstitutePageResponse
        && !((InstitutePageResponse) response.getResponse().GetAd).getOtherInfo().isEmpty();
  }

  @Override
  public void bindData() {
    if (adHolder == null || !(adHolder.getResponse().GetAd instanceof InstitutePageResponse)) return;
    quickFacts = ((InstitutePageResponse) adHolder.getResponse().GetAd).getOtherInfo();
    populateQuickFacts(quickFacts);
  }
}
