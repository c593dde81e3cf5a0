package com.lannovel.jobs.vapv2;

import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.base.BaseVapSectionListCreator;
import com.lannovel.ui.vapv2.sections.SimilarAdsSection;

import java.util.List;

/**
 * The sections of a job ad's page: the general ad page's sections, with the similar jobs in place
 * of the similar ads. (The job-specific sections, section.JobsVAPsection and
 * section.JobsContactSection, join here once they compile.)
 */
public class JobsVapSectionListCreator extends BaseVapSectionListCreator {

    @Override
    public List createSections(GetAdModel model) {
        List result = super.createSections(model);
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i) != null && result.get(i).getClass() == SimilarAdsSection.class) {
                result.set(i, new JobsSimilarAdsSection());
            }
        }
        return result;
    }
}
