/*
 * Dispatches taps on ad CTA buttons and prepares each ad's CTA list for display. handleCtaClick
 * reads the CTA stored on the button and opens its action as a VIEW deep link. If there is no
 * action, it maps the actionCode to a UseCaseTAG, and the handler the given factory builds for
 * that tag receives the same view. assignCtaSections drops unusable CTAs from an ad and sets each
 * remaining one's section to "main" or "overFlow".
 */
package com.lannovel.ui.myads;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lannovel.R;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.old.BaseActivity;

import java.util.Collections;
import java.util.Iterator;

/**
 * Handler for CTAs received from the server
 */
public class MyAdsUseCaseCTAsHandler {

    /**
     * Entry method for CTA handling
     *
     * @param view     CTA Button View
     * @param activity Base Activity
     * @param factory  use case handler factory
     */
    public static void handleCtaClick(@NonNull View view, BaseActivity activity, @NonNull UseCaseHandlerFactory factory) {

        MyAdsResponse.MyAdsApplication.Ad.AdCTA adCTA = (MyAdsResponse.MyAdsApplication.Ad.AdCTA) view.getTag(R.id.tag_cta_object);
        // A non-empty action wins: a CTA with both action and actionCode only opens the link.
        if (!TextUtils.isEmpty(adCTA.action)) {
            try {
                String action = adCTA.action;
                // Both boolean extras mark the intent as fired from inside the app. An exception
                // while building or starting it, such as no activity able to handle the URI, is
                // caught, and the tap then does nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
                intent.putExtra("deepLinkFiredFromApp", true);
                intent.putExtra("com.lannovel.DeepLinkFiredFromAppAfterLaunch", true);
                activity.startActivity(intent);
            } catch (Exception e) {
                //do nothing
            }
        } else if (!TextUtils.isEmpty(adCTA.actionCode)) {

            UseCaseHandler useCaseHandler = null;
            String action = adCTA.actionCode;
            if (!TextUtils.isEmpty(action)) {
                // Codes match case-sensitively; a code outside these ten leaves useCaseHandler
                // null, so the tap is ignored.
                switch (action) {
                    case "delete":
                        useCaseHandler = factory.createHandler(AdsListFactory.UseCaseTAG.DELETE_AD);
                        break;
                    case "repost":
                        useCaseHandler = factory.createHandler(AdsListFactory.UseCaseTAG.REPOST_AD);
                        break;
                    case "upgrade":
                        useCaseHandler = factory.createHandler(AdsListFactory.UseCaseTAG.UPGRADE);
                        break;
                    case "M2T":
                        useCaseHandler = factory.createHandler(AdsListFactory.UseCaseTAG.MOVE_TO_TOP);
                        break;
                    case "P2T":
                        useCaseHandler = factory.createHandler(AdsListFactory.UseCaseTAG.PIN_TO_TOP);
                        break;
                    case "unsubscribe":
                        useCaseHandler = factory.createHandler(AdsListFactory.UseCaseTAG.UNSUBSCRIBE);
                        break;
                    case "interestedBuyers":
                        useCaseHandler = factory.createHandler(AdsListFactory.UseCaseTAG.INTERESTED_BUYERS);
                        break;
                    case "inspection":
                        useCaseHandler = factory.createHandler(AdsListFactory.UseCaseTAG.INSPECTION);
                        break;
                    case "extendExpiry":
                        useCaseHandler = factory.createHandler(AdsListFactory.UseCaseTAG.EXTEND_EXPIRY);
                        break;
                    case "premium":
                        useCaseHandler = factory.createHandler(AdsListFactory.UseCaseTAG.MAKE_PREMIUM);
                        break;
                }
            }

            //execute
            if (useCaseHandler != null) {
                useCaseHandler.onClick(view);
            }
        }
    }

    /**
     * Drops invalid CTAs and assigns each remaining CTA to the main or overflow section.
     *
     * @param ad Single Ad object in AdList
     */
    public static void assignCtaSections(MyAdsResponse.MyAdsApplication.Ad ad) {

        if (ad.ctaList == null || ad.ctaList.isEmpty()) {
            return;
        }

        // Null entries are removed first, so the loop can read fields without null checks.
        ad.ctaList.removeAll(Collections.singleton((MyAdsResponse.MyAdsApplication.Ad.AdCTA) null));
        // There are two main slots, and only valid CTAs that have no section or are marked main
        // use one.
        int availableDefaultSlot = 2;
        Iterator<MyAdsResponse.MyAdsApplication.Ad.AdCTA> iterator = ad.ctaList.iterator();
        while (iterator.hasNext()) {
            MyAdsResponse.MyAdsApplication.Ad.AdCTA cta = iterator.next();

            //check validity
            if ((TextUtils.isEmpty(cta.action) && TextUtils.isEmpty(cta.actionCode)) || TextUtils.isEmpty(cta.displayText)) {
                // A CTA needs display text plus an action or an actionCode; removing it through
                // the iterator keeps the loop valid.
                iterator.remove();
                continue;
            }

            //assign footer
            if (availableDefaultSlot > 0) {
                if (TextUtils.isEmpty(cta.section)) {
                    cta.section = "main";
                } else {
                    if (!cta.section.equalsIgnoreCase("main")) {
                        // While slots remain, a CTA in any other section keeps that section and
                        // uses no slot.
                        continue;
                    }
                }

                //reduce count
                availableDefaultSlot--;
            } else {
                // After both slots are used, every later valid CTA becomes overFlow, even one
                // marked main. Example: A unsectioned, B overFlow, C unsectioned, D main gives A
                // main, B unchanged, C main, D overFlow.
                cta.section = "overFlow";
            }
        }
    }
}
