/*
 * Decides which sections make up a services ad page and which footer goes beneath them.
 */
package com.lannovel.selravo.vapv2;

import android.os.BaseBundle;

import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSectionListCreator;
import com.lannovel.ui.vapv2.base.VapBannerAd;
import com.lannovel.ui.vapv2.sections.CCRCustomChipSection;
import com.lannovel.ui.vapv2.sections.CrossCategoryRecommendationSection;
import com.lannovel.ui.vapv2.sections.ManageAdSection;
import com.lannovel.ui.vapv2.sections.ReportAdSection;

import java.util.ArrayList;
import java.util.List;

public class ServicesVapSectionListCreator extends BaseVapSectionListCreator {

    @Override
    public final List<VapSection> createSections(GetAdModel adModel) {
        // The order is fixed: image, title header, description, contact details unless getIsPoster
        // is true, profile, similar ads only for status 0, cross-category recommendations, custom
        // chips when enabled, report, and a banner ad. adModel and its ad must be non-null.
        List<VapSection> list = new ArrayList<VapSection>();
        list.add(createImageSection());
        list.add(withSimilarAdsSheetFlag(new ServicesTitlePriceDateSection()));
        list.add(new ServicesAttrDescriptionSection());
        if (!adModel.getAd().getIsPoster()) {
            list.add(new ServicesContactDetailsSection());
        }

        list.add(new ServicesViewProfileSection());

        if (adModel.getAd().getStatus() == 0) {
            list.add(new ServicesSimilarAdSection());
        }

        list.add(new CrossCategoryRecommendationSection());

        if (Utils.isCustomChipEnabled()) {
            list.add(new CCRCustomChipSection());
        }

        list.add(new ReportAdSection());
        list.add(new VapBannerAd());

        return list;
    }

    @Override
    public final VapSection createFooterSection(GetAdModel adModel) {
        String from = "";
        BaseBundle b = session.getExtras();
        if (b != null)
            from = b.getString("from", "");
        // The CTA footer is used when the ad is missing or getIsPoster is false and the "from"
        // extra is neither myads nor ad_preview, ignoring case; for example, "MyAds" gives
        // ManageAdSection. With no extras bundle, "from" stays "" and passes the source check.
        if ((adModel == null ||
                adModel.GetAdResponse.GetAd == null ||
                !adModel.GetAdResponse.GetAd.getIsPoster())
                && (from == null ||
                !from.equalsIgnoreCase("myads") &&
                        !from.equalsIgnoreCase("myads") &&
                        !from.equalsIgnoreCase("ad_preview"))) {
            return new ServicesCTASection();
        } else {
            return new ManageAdSection();
        }
    }

}
