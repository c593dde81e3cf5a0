/*
 * Turns ad-page views and user actions into tracker calls. trackAdView reads the ad's metacategory
 * and subcategory from the model, keeps the metacategory id and name in fields, and sets both
 * names as custom dimensions. Unless the session source is null or "my_reply", it then passes a
 * PAGE_LOAD_VAP code through trackEvent. trackEvent reads the code from the bundle under
 * "ga_event_code" and passes it to sendEvent. sendEvent builds its category and action strings
 * from the stored name, so each event uses the name from the most recent trackAdView call.
 */
package com.lannovel.ui.vapv2.base;

import android.content.Context;
import android.os.Bundle;

import com.lannovel.LannovelApplication;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.AnalyticsHelper;

import java.util.Map;

public class BaseAnalyticsHelper implements AnalyticsHelper{
    /**
     * Written by trackAdView each time a complete ad model arrives; sendEvent reads the name field
     * to build its event strings.
     */
    public long metacategoryId;
    public String metacategoryName;

    @Override
    public void trackEvent(Context context, Bundle params, Map map) {
        // A missing key gives null, and then nothing is sent.
        GATracker.CODE code = (GATracker.CODE) params.getSerializable("ga_event_code");
        if (code != null) sendEvent(code);
    }

    @Override
    public void trackAdView(int position,GetAdModel adModel, BaseVapSession session) {
        // Each level of the model is checked, so an incomplete response updates nothing and sends
        // nothing.
        if(adModel != null && adModel.GetAdResponse != null && adModel.GetAdResponse.GetAd != null){
            LannovelApplication application = LannovelApplication.instance;
            final String source = session.getSource();
            Bundle bundle = new Bundle();

            // The gid must be numeric; any other value throws NumberFormatException out of this
            // method before the dimensions are set.
            metacategoryId = Long.parseLong(adModel.GetAdResponse.GetAd.getMetacategory().getGid());
            metacategoryName = adModel.GetAdResponse.GetAd.getMetacategory().getName();
            // Slot 2 holds the metacategory name and slot 3 the subcategory name; both are set
            // before the page-load event below.
            GATracker.setCustomDimension(2, adModel.GetAdResponse.GetAd.getMetacategory().getName());
            GATracker.setCustomDimension(3, adModel.GetAdResponse.GetAd.getSubcategory().getName());
            // When the source is null or "my_reply", no page-load event is sent, but the fields
            // and dimensions above are still updated.
            if (source != null){
                if (!source.equals("my_reply")) {
                    bundle.putSerializable("ga_event_code", GATracker.CODE.PAGE_LOAD_VAP);
                    trackEvent(application, bundle, null);
                }
            }
        }
    }

    public void sendEvent(GATracker.CODE code){

        // For example, the name "Cars" gives the category "classifiedsCars" and the action
        // "classifiedsCars_vap".
        String ga_BigBasket = ("classifieds"+metacategoryName);
        String ga_BigBasket_VAP = ga_BigBasket + "_vap";

        switch (code) {
            case MOBILE_CLICK:
                GATracker.trackEvent(ga_BigBasket, ga_BigBasket_VAP, GATracker.CODE.MOBILE_CLICK.toString());
                break;
            case CHAT_CLICK:
                GATracker.trackEvent(ga_BigBasket, ga_BigBasket_VAP, GATracker.CODE.CHAT_CLICK.toString());
                break;
            // This code is reported under the MAO_CLICK label, not under its own name.
            case DLVRME_ENTRY:
                GATracker.trackEvent(ga_BigBasket, ga_BigBasket_VAP, GATracker.CODE.MAO_CLICK.toString());
                break;
            case REPORTAD:
                GATracker.trackEvent(ga_BigBasket, ga_BigBasket_VAP, GATracker.CODE.REPORTAD.toString());
                break;
            case ADDSHORTLIST:
                GATracker.trackEvent(ga_BigBasket, ga_BigBasket_VAP, GATracker.CODE.ADDSHORTLIST.toString());
                break;
            case REMOVESHORTLIST:
                GATracker.trackEvent(ga_BigBasket, ga_BigBasket_VAP, GATracker.CODE.REMOVESHORTLIST.toString());
                break;
            case EMAIL_CLICK:
                GATracker.trackEvent(ga_BigBasket, ga_BigBasket_VAP, GATracker.CODE.EMAIL_CLICK.toString());
                break;
            case SWIPE:
                GATracker.trackEvent(ga_BigBasket, ga_BigBasket_VAP, GATracker.CODE.SWIPE.toString());
                break;
            // All four call-click variants share a single CALL_CLICK label.
            case CALL_CLICK_1:
            case CALL_CLICK_1_1:
            case CALL_CLICK_2:
            case CALL_CLICK_2_1:
                GATracker.trackEvent(ga_BigBasket, ga_BigBasket_VAP, GATracker.CODE.CALL_CLICK.toString());
                break;
            case RATING_DISPLAYED:
                GATracker.trackEvent(ga_BigBasket, ga_BigBasket_VAP, GATracker.CODE.RATING_DISPLAYED.toString());
                break;
            case BUYNOW_CLICK:
                GATracker.trackEvent(ga_BigBasket, ga_BigBasket_VAP, GATracker.CODE.BUYNOW_CLICK.toString());
                break;
            case REQUESTOFFER_CLICK:
                // This label is the enum's string form with "_" in front, unlike the other cases.
                GATracker.trackEvent(ga_BigBasket, ga_BigBasket_VAP, "_" + GATracker.CODE.REQUESTOFFER_CLICK);
                break;
            case SHARE_CLICK:
                GATracker.trackEvent(ga_BigBasket, ga_BigBasket_VAP, GATracker.CODE.SHARE_CLICK.toString());
                break;
            // This code logs a screen view instead of an event, so the category strings are not
            // used.
            case VIEW_AD_PAGE:
                GATracker.trackScreenView(GATracker.CODE.VIEW_AD_PAGE.toString());
                break;
            case USERPROFILE:
                GATracker.trackEvent(ga_BigBasket, ga_BigBasket_VAP, GATracker.CODE.USERPROFILE.toString());
                break;
        }
    }
}
