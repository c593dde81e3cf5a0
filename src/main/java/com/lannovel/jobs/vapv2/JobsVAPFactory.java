package com.lannovel.jobs.vapv2;

import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.horizontal.HorizontalVAPFactory;

/**
 * The ad page of a job ad: the general page's parts (action bar, chat, feed, recent ads, the ad
 * loaded by its id) with the job sections (JobsVapSectionListCreator).
 */
public class JobsVAPFactory extends HorizontalVAPFactory {

    public JobsVAPFactory(BaseVapSession session, int position) {
        super(session, position, new JobsVapSectionListCreator());
    }
}
