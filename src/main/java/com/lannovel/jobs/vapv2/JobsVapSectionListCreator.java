package com.lannovel.jobs.vapv2;

import com.lannovel.jobs.vapv2.section.JobsContactSection;
import com.lannovel.jobs.vapv2.section.JobsVAPsection;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSectionListCreator;
import com.lannovel.ui.vapv2.sections.ManageAdSection;
import com.lannovel.ui.vapv2.sections.ReportAdSection;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of a job ad's page: the job itself (JobsVAPsection), the report link and the
 * similar jobs; at the bottom the recruiter's contact and apply bar (JobsContactSection), or the
 * manage bar for the ad's poster.
 */
public class JobsVapSectionListCreator extends BaseVapSectionListCreator {

    @Override
    public List createSections(GetAdModel model) {
        List result = new ArrayList();
        result.add(new JobsVAPsection());
        result.add(new ReportAdSection());
        if (model.getAd().getStatus() == 0) {
            result.add(new JobsSimilarAdsSection());
        }
        return result;
    }

    @Override
    public VapSection createFooterSection(GetAdModel adModel) {
        VapSection footer = super.createFooterSection(adModel);
        return footer instanceof ManageAdSection ? footer : new JobsContactSection();
    }
}
