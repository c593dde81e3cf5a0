/*
 * Creates the ordered list of sections for a property listing page and the footer section shown
 * below them. The list order is the display order. SimilarAds is added only for status 0, and the
 * custom-chip section only when its feature check passes. The create-alert section always comes
 * last. showHomeLoan must be set before these methods are called, because its value is copied into
 * the create-alert section and the footer's arguments.
 */
package com.lannovel.homes.vapv2;

import android.os.BaseBundle;
import android.os.Bundle;

import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSectionListCreator;
import com.lannovel.ui.vapv2.base.VapBannerAd;
import com.lannovel.ui.vapv2.sections.CCRCustomChipSection;
import com.lannovel.ui.vapv2.sections.CrossCategoryRecommendationSection;
import com.lannovel.ui.vapv2.sections.GiftCardsSection;
import com.lannovel.ui.vapv2.sections.ManageAdSection;
import com.lannovel.ui.vapv2.sections.ReportAdSection;
import com.lannovel.ui.vapv2.sections.SimilarAdsSection;

import java.util.ArrayList;
import java.util.List;

public class REVapSectionListCreator extends BaseVapSectionListCreator {

    public boolean showHomeLoan;

    @Override
    public List createSections(GetAdModel ad) {
        List<VapSection> sections = new ArrayList<>();
        sections.add(new REVapSectionBasicsInfo());
        sections.add(new REVapSectionPropertyInfo());
        sections.add(new REVapSectionMap());
        sections.add(new REVapSectionAmenities());
        sections.add(new REVapSectionAboutOwner());
        sections.add(new REVapSectionAboutProject());
        sections.add(new REVapSectionAboutBuilder());
        sections.add(new ReportAdSection());
        if (ad.getAd().getStatus() == 0) {
            // Similar ads are added only for status 0; any other status leaves them out.
            sections.add(new SimilarAdsSection());
        }
        sections.add(new CrossCategoryRecommendationSection());
        if(Utils.isCustomChipEnabled()) sections.add(new CCRCustomChipSection());
        sections.add(new GiftCardsSection());
        sections.add(new VapBannerAd());
        REVapSectionCreateAlert createAlert = new REVapSectionCreateAlert();
        // The value is copied now, so changing showHomeLoan later does not reach this section.
        createAlert.showDialogFlag = showHomeLoan;
        sections.add(createAlert);
        return sections;
    }

    @Override
    public VapSection createFooterSection(GetAdModel ad) {
        // Extras may be absent, in which case from stays "" and only the poster check can choose
        // the manage footer.
        BaseBundle args = session.getExtras();
        // check whether the ad was opened from my ads or the ad preview
        String from = "";
        if (args != null) {
            from = args.getString("from", "");
        }

        // The owner's manage footer is used when the viewer is the poster, or when the page was
        // opened with from equal to "myads" or "ad_preview" in any case; all other viewers get the
        // contact footer.
        if (ad.GetAdResponse.GetAd.getIsPoster() || (from != null && ((from.equalsIgnoreCase("myads") || from.equalsIgnoreCase("myads") || from.equalsIgnoreCase("ad_preview"))))) {
                return new ManageAdSection();
            } else {
                Bundle bundle = new Bundle();
                // The CTA section reads the home-loan choice from its arguments under
                // "doShowHomeLoan".
                bundle.putBoolean("doShowHomeLoan",showHomeLoan);
                REVapCTASectionNew cta = new REVapCTASectionNew();
                cta.setArguments(bundle);
                return cta;
            }
    }
}
