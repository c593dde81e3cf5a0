/*
 * Builds the ordered list of section fragments for one ad page. collectSections first tries to
 * recover fragments held under the saved tags and, if none are found, creates a fresh list and
 * rewrites the tags as simple class name plus index, the scheme BaseVapLayout uses when adding
 * them. createSections fixes the content order from ad fields and a feature check, and
 * addFooterSections appends a spacer and a STICKY footer. The session must be set before building,
 * because both the footer choice and the similar-ads flag read it.
 */
package com.lannovel.ui.vapv2.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lannovel.LannovelApplication;
import com.lannovel.escrow.vap2.EscrowHelpFragment;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.VAPSectionListCreator;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.sections.AttrDescriptionSection;
import com.lannovel.ui.vapv2.sections.BaseCTASection;
import com.lannovel.ui.vapv2.sections.CCRCustomChipSection;
import com.lannovel.ui.vapv2.sections.ContactsSection;
import com.lannovel.ui.vapv2.sections.CrossCategoryRecommendationSection;
import com.lannovel.ui.vapv2.sections.GiftCardsSection;
import com.lannovel.ui.vapv2.sections.ImageSection;
import com.lannovel.ui.vapv2.sections.ManageAdSection;
import com.lannovel.ui.vapv2.sections.PeopleViewedAdsSection;
import com.lannovel.ui.vapv2.sections.ReportAdSection;
import com.lannovel.ui.vapv2.sections.SimilarAdsSection;
import com.lannovel.ui.vapv2.sections.SpaceSection;
import com.lannovel.ui.vapv2.sections.TitlePriceDateSection;

import java.util.ArrayList;
import java.util.List;

/**
 * generates core VAP sections
 *
 */
public class BaseVapSectionListCreator implements VAPSectionListCreator
{
    public VAPSession session;
    /**
     * Model from the latest collectSections call; isSimilarAdsSheetEnabled reads it while the
     * sections are being created.
     */
    public GetAdModel adModel;

    /**
     * Recovered sections keep the tag order. There are three outcomes. If some but not all tags
     * resolve, the partial list is returned, the tags are left alone and the loss is tracked. If
     * all tags resolve, those fragments are returned. If none resolve, including an empty tag
     * list, a fresh list is built and the caller's tag list is rewritten in place. For example,
     * with ["ImageSection0", "TitlePriceDateSection1"] saved and only the first found, one section
     * comes back.
     */
    @Override
    public final List collectSections(FragmentManager fm, GetAdModel adModel, List sectionTags) {
        // check if any sectionTag is not null, means fragment instance can be restored
        List newSections = new ArrayList();
        boolean reset = true;
        this.adModel = adModel;
        for(String tag : (List<String>)sectionTags) {
            if(tag != null) {

                Fragment section = fm.findFragmentByTag(tag);
                if(section != null) {
                    newSections.add((VapSection) section);
                    reset = false;
                }
            }
        }

        // if no cached items, create and add others
        if (!sectionTags.isEmpty() && !newSections.isEmpty() && newSections.size() != sectionTags.size()) {
            GATracker.trackEvent("lannovel", "_vap", "individual_sections_got_destroyed");
        }
        else if (reset) {
            newSections = createSections(adModel);
            // Footers go last, so the rewritten tag indices match each section's final position.
            addFooterSections(newSections, adModel);

            sectionTags.clear();
            for(int i = 0; i < newSections.size(); i++) {
                VapSection vapSection = (VapSection) newSections.get(i);
                sectionTags.add(vapSection.getClass().getSimpleName() + i);
            }
        }

        return newSections;
    }

    @Nullable
    @Override
    public List getCachedSections() {
        // Always null in this class.
        return null;
    }

    /**
     * The image, title, attribute, report, cross-category, gift-card, people-viewed, escrow and
     * banner sections are always present; contacts appear only when the viewer is not the poster,
     * similar ads only for status 0, and the chip only when enabled. That makes 9 to 12 sections,
     * plus 2 footers.
     */
    public List createSections(GetAdModel model) {
        List result = new ArrayList();
        result.add(createImageSection());
        result.add(withSimilarAdsSheetFlag(new TitlePriceDateSection()));
        result.add(new AttrDescriptionSection());

        if(!model.getAd().getIsPoster()) {
            result.add(new ContactsSection());
        }

        result.add(new ReportAdSection());

        if(model.getAd().getStatus() == 0) {
            result.add(new SimilarAdsSection());
        }
        result.add(new CrossCategoryRecommendationSection());

        if(Utils.isCCRChipEnabled()) {
            result.add(new CCRCustomChipSection());
        }


        result.add(new GiftCardsSection());
        result.add(new PeopleViewedAdsSection());
        result.add(new EscrowHelpFragment());

        result.add(new VapBannerAd());

        return result;
    }

    /**
     * COLLAPSIBLE makes the layout place it in the collapsing toolbar holder.
     */
    public VapSection createImageSection() {
        VapSection section = new ImageSection();
        section.getArguments().putSerializable("key_type", VapSection.Type.COLLAPSIBLE);
        return withSimilarAdsSheetFlag(section);
    }

    /**
     * The viewer gets the manage section when they are the poster or came from "myads" or
     * "ad_preview" (case-insensitive); otherwise they get the CTA. Missing extras count as an
     * empty source.
     */
    @Override
    public VapSection createFooterSection(GetAdModel adModel) {
        VapSection newFragment = null;
        Bundle extras = session.getExtras();
        String from = "";
        if(extras != null) {
            from = extras.getString("from", "");
        }
        if(adModel.GetAdResponse.GetAd.getIsPoster() || (from != null && (from.equalsIgnoreCase("myads") || from.equalsIgnoreCase("myads") || from.equalsIgnoreCase("ad_preview")))) {
            newFragment = new ManageAdSection();
        } else {
            newFragment = new BaseCTASection();
        }

        return newFragment;
    }

    /**
     * The spacer is a visible NORMAL section with a "height" of 35; the footer is STICKY, so the
     * layout pins it and toggles it against any DUPLICATE section.
     */
    public void addFooterSections(List sections, GetAdModel adModel) {
        VapSection space = new SpaceSection();
        space.getArguments().putSerializable("key_type", VapSection.Type.NORMAL);
        space.getArguments().putBoolean("initial_visibility", true);
        space.getArguments().putInt("height", 35);
        sections.add(space);

        VapSection footerSection = createFooterSection(adModel);
        footerSection.getArguments().putSerializable("key_type", VapSection.Type.STICKY);
        sections.add(footerSection);
    }

    /**
     * The image and title sections show the similar-ads button by the flag in their own arguments.
     */
    public final VapSection withSimilarAdsSheetFlag(VapSection section) {
        section.getArguments().putBoolean("com.lannovel.key_similar_ads_sheet_enabled", isSimilarAdsSheetEnabled());
        return section;
    }

    /**
     * True only when the config preference is on, the session source is not the similar-ads bottom
     * sheet, and the ad's metacategory gid is not "161".
     */
    public boolean isSimilarAdsSheetEnabled()
    {
        boolean IsBottomSheetSource = "vap_similar_ads_bottom_sheet".equals(session.getSource());
        boolean isSimilarAds = SharedPreferenceManager.getBoolean(LannovelApplication.context, "get_config_prefs", "similarads_icon_vap_test", false);
        boolean mAdHouse = String.valueOf(161).equals(adModel.getAd().getMetacategory().getGid());

        return  (isSimilarAds && !IsBottomSheetSource && !mAdHouse);


    }

}
