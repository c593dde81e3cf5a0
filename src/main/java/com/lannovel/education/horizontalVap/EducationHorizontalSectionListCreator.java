/*
 * Chooses the footer section for an education ad view page. The ad's poster gets manage-ad
 * controls, as does a page opened with a "from" extra of "myads" or "ad_preview". Every other case
 * gets the education call-to-action section. The session it reads is assigned by
 * EducationHorizontalVAPFactory.
 */
package com.lannovel.education.horizontalVap;

import android.os.BaseBundle;

import com.lannovel.education.horizontalVap.section.EducationBaseCTASection;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSectionListCreator;
import com.lannovel.ui.vapv2.sections.ManageAdSection;

public class EducationHorizontalSectionListCreator extends BaseVapSectionListCreator {

    @Override
    public final VapSection createFooterSection(GetAdModel model) {
        // Defaults to an empty string, so a missing extras bundle or missing key falls through to
        // the call-to-action section.
        String from = "";
        BaseBundle extras = session.getExtras();
        if (extras != null) {
            from = extras.getString("from", "");
        }
        // The poster check runs first, so the poster sees manage-ad controls whatever the "from"
        // value.
        if (model.GetAdResponse.GetAd.getIsPoster()) {
            return new ManageAdSection();
        } else if (from != null && (from.equalsIgnoreCase("myads") || from.equalsIgnoreCase("myads") || from.equalsIgnoreCase("ad_preview"))) {
            return new ManageAdSection();
        } else {
            return new EducationBaseCTASection();
        }
    }
}
