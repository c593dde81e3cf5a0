/*
 * Builds a page-name suffix from the ad's listing type and seller type, and uses it for the screen
 * view reported when an ad view page loads. trackAdView records the metacategory id and name and
 * sets custom dimensions 2 and 3 from the category names. It caches the suffix in pageSuffix and
 * then raises a PAGE_LOAD_VAP event through trackEvent. sendEvent turns that code into a screen
 * view named VIEW_AD_PAGE plus the cached suffix, so the name it reports depends on the last
 * trackAdView call.
 */
package com.lannovel.escrow.vap2;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.lannovel.LannovelApplication;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.base.BaseAnalyticsHelper;
import com.lannovel.ui.vapv2.base.BaseVapSession;

public class EscrowVAPAnalyticsHelper extends BaseAnalyticsHelper {

    /**
     * Holds the getAdTypeSuffix result from the latest trackAdView. sendEvent concatenates it, so
     * it has to be non-null before PAGE_LOAD_VAP arrives; the factory starts it as "".
     */
    public String pageSuffix;

    /**
     * Returns "_individual" or "_dealer", or "" for any other value; the match is exact and
     * case-sensitive, so "dealer" yields "". "Posted By" is used when it is a non-empty scalar,
     * otherwise "You are". Example: Posted By "Dealer" gives "_dealer".
     */
    public static String getSellerTypeSuffix(GetAdModel.GetAd ad)
    {
        StringBuilder suffix = new StringBuilder();
        String postedBy = "";
        // The JsonArray test keeps multi-valued attributes out, so only a single scalar value is
        // read with getAsString.
        if(ad.getAttributes().get("Posted By") != null && !(ad.getAttributes().get("Posted By") instanceof JsonArray)&&!TextUtils.isEmpty(ad.getAttributes().get("Posted By").getAsString()))
        {
            postedBy = ad.getAttributes().get("Posted By").getAsString();
        }
        else if(ad.getAttributes().get("You are")!= null && !(ad.getAttributes().get("You are") instanceof JsonArray)&&!TextUtils.isEmpty(ad.getAttributes().get("You are").getAsString()))
        {
            postedBy = ad.getAttributes().get("You are").getAsString();
        }
        switch (postedBy)
        {
            case "Individual":
                suffix.append("_").append("Individual".toLowerCase());
                break;
            case "Dealer":
                suffix.append("_").append("Dealer".toLowerCase());
                break;
        }
        return suffix.toString();
    }

    /**
     * Returns "" when the ad or its other attributes are null; otherwise "_" plus one kind.
     * "assured" takes no seller part; "premium", "verified_seller" or "c2c" are followed by
     * getSellerTypeSuffix. Example: ad style "HT" with Posted By "Individual" gives
     * "_premium_individual".
     */
    public static String getAdTypeSuffix(GetAdModel getAdModel) {
        StringBuilder suffix = new StringBuilder();
        // GetAdResponse is read without a check, so callers must pass a model that has one;
        // trackAdView checks this before calling.
        GetAdModel.GetAd ad = getAdModel.GetAdResponse.GetAd;

        if (ad != null && ad.getOtherAttributes() != null) {
            suffix.append("_");
            String cap = "";
            if(ad.getOtherAttributes().get("adOfferingType") != null && ad.getOtherAttributes().get("adOfferingType").getAsString().equals("assured"))
            {
                suffix.append("assured");
            } else {
                // "QPS" takes precedence over "Paid Lannovel Preferred Seller". The value only counts
                // when it equals "1".
                if (ad.getOtherAttributes().get("QPS") != null && ! TextUtils.isEmpty(ad.getOtherAttributes().get("QPS").getAsString())
                        ) {
                    cap = ad.getOtherAttributes().get("QPS").getAsString();
                } else if (ad.getOtherAttributes().get("Paid Lannovel Preferred Seller") != null &&! TextUtils.isEmpty(ad.getOtherAttributes().get("Paid Lannovel Preferred Seller").getAsString()) ) {
                    cap = ad.getOtherAttributes().get("Paid Lannovel Preferred Seller").getAsString();
                }

                // Ad style "T" or "HT" (either case) wins over cap, so a premium ad with cap "1"
                // is still "premium".
                if (ad.getAdStyle() != null && (ad.getAdStyle().equalsIgnoreCase("T") || ad.getAdStyle().equalsIgnoreCase("HT"))) {
                    suffix.append("premium");
                    suffix.append(getSellerTypeSuffix(ad));
                } else if (!ad.getIsAttributeSold() && !ad.getId().startsWith("quikrx_")
                        && !TextUtils.isEmpty(cap) && cap.equals("1")) {
                    suffix.append("verified_seller");
                    suffix.append(getSellerTypeSuffix(ad));
                } else {
                    suffix.append("c2c");
                    suffix.append(getSellerTypeSuffix(ad));
                }
            }
        }
        return suffix.toString();
    }

    /**
     * Returns without changing state when the ad is missing. Otherwise it updates the ids,
     * dimensions and pageSuffix before looking at the source.
     */
    @Override
    public final void trackAdView(int index, GetAdModel getAdModel, BaseVapSession session) {
        if (getAdModel == null || getAdModel.GetAdResponse == null || getAdModel.GetAdResponse.GetAd == null)
            return;
        LannovelApplication application = LannovelApplication.instance;
        Bundle data;
        String source;
        source = session.getSource();
        // The metacategory gid must be a decimal number, because Long.parseLong throws otherwise.
        this.metacategoryId = Long.parseLong(getAdModel.GetAdResponse.GetAd.getMetacategory().getGid());
        this.pageSuffix = getAdTypeSuffix(getAdModel);
        // The assignment inside the argument also stores the name in metacategoryName.
        GATracker.setCustomDimension(2, this.metacategoryName = getAdModel.GetAdResponse.GetAd.getMetacategory().getName());
        GATracker.setCustomDimension(3, getAdModel.GetAdResponse.GetAd.getSubcategory().getName());
        // For a null or "my_reply" source the dimensions and suffix are still updated, but no
        // page-load event is sent.
        if (source == null || source.equals("my_reply")) {
            return;
        }
        EscrowVAPAnalyticsHelper helper;

        data = new Bundle();
        // The event code travels in the bundle under "ga_event_code".
        data.putSerializable("ga_event_code", GATracker.CODE.PAGE_LOAD_VAP);
        helper = EscrowVAPAnalyticsHelper.this;
        helper.trackEvent(application, data, null);
    }

    /**
     * A non-null code is needed because equals is called on it. Example: a suffix of "_c2c_dealer"
     * reports VIEW_AD_PAGE's string followed by "_c2c_dealer". Every other code goes to the base
     * class.
     */
    @Override
    public final void sendEvent(GATracker.CODE code) {
        if (code.equals(GATracker.CODE.PAGE_LOAD_VAP))
            GATracker.trackScreenView(GATracker.CODE.VIEW_AD_PAGE.toString().concat(this.pageSuffix));
        else
            super.sendEvent(code);
    }
}
