/*
 * Builds the ordered section list for the escrow ad view page and chooses its footer. Image and
 * title-price-date always come first, and the report, recommendation, gift card and banner
 * sections always appear. The other sections depend on the ad: assured other attributes, assessed
 * cluster, description and attributes, whether the viewer is the poster, status 0 with a leader
 * tag, and a stored config flag. The footer is ManageAdSection for the poster or for the myads and
 * ad_preview sources, and ESCROWCTASection otherwise.
 */
package com.lannovel.escrow.vap2;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.education.vap.section.EducationDesriptionOnlySection;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.QCashOffersSection;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.sync_n_scan.SyncNScanViewreportFragment;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSectionListCreator;
import com.lannovel.ui.vapv2.base.VapBannerAd;
import com.lannovel.ui.vapv2.sections.AttrDescriptionSection;
import com.lannovel.ui.vapv2.sections.AttributeOnlySection;
import com.lannovel.ui.vapv2.sections.CCRCustomChipSection;
import com.lannovel.ui.vapv2.sections.CrossCategoryRecommendationSection;
import com.lannovel.ui.vapv2.sections.ESCROWCTASection;
import com.lannovel.ui.vapv2.sections.GiftCardsSection;
import com.lannovel.ui.vapv2.sections.MakeAnOfferSection;
import com.lannovel.ui.vapv2.sections.ManageAdSection;
import com.lannovel.ui.vapv2.sections.ReportAdSection;

import java.util.ArrayList;
import java.util.List;

public class EscrowVapSectionListCreator extends BaseVapSectionListCreator {

    @Override
    public final List createSections(GetAdModel adModel) {
        // Sections are appended in the order the page gets them, so moving an add changes where
        // the section shows.
        List list = new ArrayList<>();
        EscrowImageSection imageSection = new EscrowImageSection();
        imageSection.getArguments().putSerializable("key_type", VapSection.Type.COLLAPSIBLE);
        list.add(withSimilarAdsSheetFlag(imageSection));
        list.add(withSimilarAdsSheetFlag(new EscrowTitlePriceDateSection()));
        // The same assured test also gates EscrowMoreInformationSection further down.
        if(EscrowHelper.isAssuredAttributes(adModel.getAd().getOtherAttributes())) {
            list.add(new QCashOffersSection());
        }
        list.add(new EscrowCertifiedVapMessageSection());
        list.add(new MakeAnOfferSection());
        if (EscrowHelper.isAssessedClusterAd(adModel)) {
            list.add(new AssessmentSection());
        }
        // At most one description section is added. Description plus attributes gives
        // AttrDescriptionSection, description alone gives EducationDesriptionOnlySection,
        // attributes alone gives AttributeOnlySection, and neither gives none. The description
        // must be non-null because isEmpty is called on it.
        if (!adModel.getAd().getDescription().isEmpty() && adModel.getAd().getAttributes() != null) {
            list.add(new AttrDescriptionSection());
        } else if (!adModel.getAd().getDescription().isEmpty()) {
            list.add(new EducationDesriptionOnlySection());
        } else if (adModel.getAd().getAttributes() != null) {
            list.add(new AttributeOnlySection());
        }
        list.add(new EscrowBuyerBuidelinesSection());
        if(EscrowHelper.isAssuredAttributes(adModel.getAd().getOtherAttributes())) {
            list.add(new EscrowMoreInformationSection());
        }
        // The poster sees neither the question-answer section nor the contacts section.
        if (!adModel.getAd().getIsPoster()) {
            list.add(new EscrowQuestionAnswerSection());
        }
        list.add(new SyncNScanViewreportFragment());
        list.add(new EscrowPriceAlertSection());
        if(!adModel.getAd().getIsPoster())
            list.add(new EscrowContactsSection());
        list.add(new ReportAdSection());
        if(adModel.getAd().getStatus() == 0) {
            JsonObject jsonObject = adModel.getAd().getOtherAttributes();
            // Follower ads need a leader tag of "Leader" or "Follower" in any case, plus a
            // non-empty scalar "model id". Example: tag "follower" with model id "123" adds the
            // section; a model id array does not.
            if (jsonObject != null && jsonObject.get("leader tag") != null && ("Leader".equalsIgnoreCase(jsonObject.get("leader tag").getAsString()) || "Follower".equalsIgnoreCase(jsonObject.get("leader tag").getAsString()))) {
                if(jsonObject.get("model id") != null && !(jsonObject.get("model id") instanceof JsonArray) && !TextUtils.isEmpty(jsonObject.get("model id").getAsString()))
                    list.add(new EscrowFollowerAdsSection());
            }
        }
        if(adModel.getAd().getStatus() == 0) {
            list.add(new EscrowSimilarAdsSection());
        }
        list.add(new CrossCategoryRecommendationSection());
        if (Utils.isCustomChipEnabled())
            list.add(new CCRCustomChipSection());

        list.add(new GiftCardsSection());
        // The stored value defaults to 0, so the help section appears only after the config sets
        // it to exactly 1.
        if (SharedPreferenceManager.getIntFromFile(LannovelApplication.instance, "escrow_config", "escrow_show_help_section_vap_android", 0) == 1) {
            list.add(new EscrowHelpFragment());
        }
        list.add(new VapBannerAd());
        return list;
    }

    /**
     * Uses the session set by the factory. "from" stays "" when the extras or the key are missing,
     * and the source names are compared ignoring case.
     */
    @Override
    public final VapSection createFooterSection(GetAdModel adModel) {
        String from = "";
        BaseBundle ex = session.getExtras();
        if(ex != null){
            from = ex.getString(("from"), "");
        }
        if (adModel.GetAdResponse.GetAd.getIsPoster() || (from != null && (from.equalsIgnoreCase("myads") || from.equalsIgnoreCase("myads") || from.equalsIgnoreCase("ad_preview")))) {
            return new ManageAdSection();
        }
        return new ESCROWCTASection();
    }
}
