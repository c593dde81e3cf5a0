/*
 * Decides which sections make up a cars view-ad page and in what order, driven by the ad's
 * assured, preferred-seller and inspection state, the floating-CTA switch, the user's city, poster
 * status and ad status. createSections builds a new list on each call, stores it in sections and
 * returns it; getCachedSections hands back that stored list, so it is null until createSections
 * has run once. createFooterSection chooses between the manage-ad footer and a CTA footer from the
 * poster flag and the session's "from" extra. The session it reads is set by CarsVAPFactory.
 */
package com.lannovel.cars.vapV2;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lannovel.cars.Utils;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.cars.vapV2.vapsections.AssuredOffersSection;
import com.lannovel.cars.vapV2.vapsections.AssuredSection;
import com.lannovel.cars.vapV2.vapsections.BuyerSafetyTipsSection;
import com.lannovel.cars.vapV2.vapsections.CarsDetailsAndDesc;
import com.lannovel.cars.vapV2.vapsections.CarsPriceDropSection;
import com.lannovel.cars.vapV2.vapsections.CarsReportAdSection;
import com.lannovel.cars.vapV2.vapsections.CarsVAPCTASection;
import com.lannovel.cars.vapV2.vapsections.CarsVAPSection_newCarLinkage;
import com.lannovel.cars.vapV2.vapsections.CarsVAPsection_information;
import com.lannovel.cars.vapV2.vapsections.CarsVAPsection_needHelpSection;
import com.lannovel.cars.vapV2.vapsections.CarsVAPsection_services;
import com.lannovel.cars.vapV2.vapsections.CarsVAPsection_userDetails;
import com.lannovel.cars.vapV2.vapsections.CnbEntryPoint;
import com.lannovel.cars.vapV2.vapsections.CtaBlankSpaceSection;
import com.lannovel.cars.vapV2.vapsections.DetailedInspectionReportSection;
import com.lannovel.cars.vapV2.vapsections.InspectionSummarySection;
import com.lannovel.cars.vapV2.vapsections.UserCarsImageSection;
import com.lannovel.cars.vapV2.vapsections.VehicleStoreSection;
import com.lannovel.cars.vapV2.vapsections.WhyQAssuredSection;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSectionListCreator;
import com.lannovel.ui.vapv2.base.VapBannerAd;
import com.lannovel.ui.vapv2.sections.CCRCustomChipSection;
import com.lannovel.ui.vapv2.sections.CnbVapBasicInformationSection;
import com.lannovel.ui.vapv2.sections.CrossCategoryRecommendationSection;
import com.lannovel.ui.vapv2.sections.GiftCardsSection;
import com.lannovel.ui.vapv2.sections.ManageAdSection;
import com.lannovel.ui.vapv2.sections.PeopleViewedAdsSection;
import com.lannovel.ui.vapv2.sections.SimilarAdsSection;
import com.lannovel.vapv2.CnbVapAssuredBenefitsSection;
import com.lannovel.vapv2.CnbVapFloatingCtaSection;

import java.util.ArrayList;
import java.util.List;

public class CarsVapSectionListCreator extends BaseVapSectionListCreator {
    /**
     * Raw list of section objects, replaced wholesale by each createSections call.
     */
    public ArrayList sections;

    @Override
    public List getCachedSections() {
        return sections;
    }

    @Override
    public VapSection createFooterSection(GetAdModel model) {
        // Extras may be absent, in which case from stays "" and only the poster flag can select
        // the manage footer.
        BaseBundle args = session.getExtras();
        String from = "";
        if (args != null) {
            from = args.getString("from", "");
        }

        // Posters and the my-ads / preview screens get the manage-ad footer instead of the CTA
         boolean showFooter = model.GetAdResponse.GetAd.getIsPoster()
                               ||from != null && (from.equalsIgnoreCase("myads") || (from.equalsIgnoreCase("myads"))||from.equalsIgnoreCase("ad_preview"));
        // Example: a non-poster opened with from "MyAds" matches ignoring case and gets
        // ManageAdSection; with from "" it falls through to a CTA.
        if (showFooter) {
            return new ManageAdSection();
        }

        // The floating-CTA switch picks the footer style, mirroring the basic-information choice
        // in createSections.
        return Utils.isCnbVapFloatingCtaEnabled() ? new CnbVapFloatingCtaSection() : new CarsVAPCTASection();
    }

    @Override
    public VapSection createImageSection() {
        UserCarsImageSection entry = new UserCarsImageSection();
        // The collapsible type travels in the section's own arguments bundle under "key_type".
        entry.getArguments().putSerializable("key_type", VapSection.Type.COLLAPSIBLE);
        return entry;
    }

    @Override
    public List createSections(GetAdModel model) {

        model.getAd().getSubcategory().getGid();
        // Used only for the car-store city check that gates CnbEntryPoint.
        long cityId = UserUtils.getCityId();

        // Built locally and published to sections only at the end, so if a step throws, the
        // previously cached list stays in place.
        ArrayList sectionsLocal = new ArrayList<>();
        sectionsLocal.add(createImageSection());
        if (Utils.isCnbVapFloatingCtaEnabled())
            sectionsLocal.add(new CnbVapBasicInformationSection());
        else
            sectionsLocal.add(new CarsVAPsection_information());
        // The offers section receives the whole ad model as the parcelable "adModel" argument.
        if (CarsCcmConfigHelper.isAssured(model.getAd()) || CarsCcmConfigHelper.isPreferredSeller(model.getAd())) {
                Fragment offersSection = new AssuredOffersSection();
                Bundle bundle = new Bundle();
                bundle.putParcelable("adModel", model);
                offersSection.setArguments(bundle);
                sectionsLocal.add(offersSection);
        }
        // Example: an inspected ad that is not assured gets the benefits section only when the
        // floating CTA is on; an assured ad always gets it.
        if ((CarsCcmConfigHelper.isAssured(model.getAd()) || (CarsCcmConfigHelper.isInspected(model.getAd()) && Utils.isCnbVapFloatingCtaEnabled()))) {
            sectionsLocal.add(new CnbVapAssuredBenefitsSection());
        }
        // Both inspection attributes are read from the inherited adModel field, not from the model
        // argument.
        final String inspectionReportId = Utils.getOtherAttribute(this.adModel, "inspection report id");
        String otherReportStatus = Utils.getOtherAttribute(this.adModel, "inspection report status");
        // && binds tighter than ||, so a status of "1" adds the section even when the report id is
        // null or blank.
        if (inspectionReportId != null && !inspectionReportId.trim().isEmpty() || otherReportStatus.equalsIgnoreCase("1")) {
            sectionsLocal.add(Utils.isCnbVapFloatingCtaEnabled() ? new DetailedInspectionReportSection() : new InspectionSummarySection());
        }
        // The if has no braces and covers only the next statement: assured ads, or preferred
        // sellers with a bike point id.
        if (CarsCcmConfigHelper.isAssured(model.getAd()) ||
                (CarsCcmConfigHelper.isPreferredSeller(model.getAd()) && Utils.hasBikePointId(model)))
        sectionsLocal.add(new VehicleStoreSection());

        // Suppressed when the floating CTA is on.
        if ( (CarsCcmConfigHelper.isAssured(model.getAd()) ||
                CarsCcmConfigHelper.isPreferredSeller(model.getAd())) && !Utils.isCnbVapFloatingCtaEnabled())
            sectionsLocal.add(new WhyQAssuredSection());
        sectionsLocal.add(new CarsDetailsAndDesc());
        // This and the next block apply only to ads that are neither assured nor preferred seller,
        // the complement of the offers section's condition.
        if (!CarsCcmConfigHelper.isAssured(model.getAd()) && !CarsCcmConfigHelper.isPreferredSeller(model.getAd()))
            sectionsLocal.add(new BuyerSafetyTipsSection());
        if (!CarsCcmConfigHelper.isAssured(model.getAd()) && !CarsCcmConfigHelper.isPreferredSeller(model.getAd()) &&
                CarsCcmConfigHelper.isCarStoreCity(cityId, model.getAd().getSubcategory().getGid())) {
            sectionsLocal.add(new CnbEntryPoint());
        }
        sectionsLocal.add(new CarsVAPsection_services());
         // One of two separate banner instances, one mid-page and one near the end.
         sectionsLocal.add(new VapBannerAd());
        sectionsLocal.add(new CarsPriceDropSection());
        // The poster viewing their own ad does not see the seller details section.
        if (!model.getAd().getIsPoster())
            sectionsLocal.add(new CarsVAPsection_userDetails());
        sectionsLocal.add(new CarsReportAdSection());
        sectionsLocal.add(new CarsVAPsection_needHelpSection());
        sectionsLocal.add(new AssuredSection());
        sectionsLocal.add(new CarsVAPSection_newCarLinkage());

        // Similar ads are shown only for an ad whose status is 0.
        if (model.getAd().getStatus() == 0) {
            sectionsLocal.add(new SimilarAdsSection());
        }

        sectionsLocal.add(new CrossCategoryRecommendationSection());
        if (com.lannovel.old.utils.Utils.isCustomChipEnabled()) {
            sectionsLocal.add(new CCRCustomChipSection());
        }
        sectionsLocal.add(new GiftCardsSection());
        sectionsLocal.add(new PeopleViewedAdsSection());
         sectionsLocal.add(new VapBannerAd());
        // The blank spacer is added last, after the closing banner.
        sectionsLocal.add(new CtaBlankSpaceSection());

        // Publishing here is what makes getCachedSections return this build.
        this.sections = sectionsLocal;
        return sections;
    }
}
