/*
 * Shares the ad at this manager's position in the session's ad id list. It first decides whether
 * the share text must honor privacy, then logs a share-initiated event, plus a fixed extra event
 * for the "Cars" category. Finally it builds the SMS content and opens an IntentChooser with a
 * prefix that depends on the source.
 */
package com.lannovel.escrow.vap2;

import android.os.Bundle;
import android.text.TextUtils;

import com.lannovel.escrow.EscrowHelper;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.models.AdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.IntentChooser;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.vapv2.AnalyticsHelper;
import com.lannovel.ui.vapv2.ShortListAdapter;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.base.BaseActionBarManager;

import java.util.ArrayList;

public class EscrowVapActionBarManager extends BaseActionBarManager {
    public EscrowVapActionBarManager(VAPSession session, int index, ShortListAdapter shortListAdapter) {
        super(session, index, shortListAdapter);
    }

    @Override
    public final void shareAd() {
        VAPSession session = this.session;
        int index = this.position;
        ArrayList<String> adIdListCopy = session.getAdIdListCopy();
        // The position must fall inside the copied id list, and the session must already hold that
        // ad's model, because the model and its response are dereferenced directly.
        GetAdModel adModel = session.getAdModel(adIdListCopy.get(index));
        GetAdModel.GetAd ad = adModel.GetAdResponse.GetAd;
        String prefix = "";
        boolean privacyrestriction = false;
        // User privacy 1 forces the restriction. Otherwise, when both attributes and city are
        // present, a disabled dealer or individual chat also forces it. Without attributes or city
        // it stays false.
        if (ad.getUserPrivacy() == 1)
        {
            privacyrestriction = true;
        }
        else if (ad.getAttributes() != null && ad.getCity() != null)
        {
            // JsonHelper.getString returns the supplied "" when QPS_Paid or Posted By is missing.
            String caste = JsonHelper.getString(ad.getAttributes(),"QPS_Paid","");
            boolean isestrologyDealerDisabled = EscrowHelper.isDealerChatDisabled(JsonHelper.getString(ad.getAttributes(),"Posted By",""), ad.getCity().getId(), ad.getAdStyle(), caste);
            boolean isestrologyIndisabled = EscrowHelper.isIndividualChatDisabled(JsonHelper.getString(ad.getAttributes(),"Posted By",""), ad.getCity().getId(), ad.getAdStyle(), caste);
            if (isestrologyDealerDisabled || isestrologyIndisabled)
            {
                privacyrestriction = true;
            }
        }
        else
        {
            privacyrestriction = false;
        }

        // Only the exact source "reply" selects the user-ad-details prefix; any other source,
        // including null, gets the ad view prefix.
        if ("reply".equals(session.getSource()))
        {
            prefix = "_ad_viewuseraddetails_";
        }
        else
        {
            prefix = "_ad_vap_";
        }
        Bundle eventData = new Bundle();
        eventData.putSerializable("ga_event_code", GATracker.CODE.SHARE_VAP_INIT);
        final AnalyticsHelper analyticsHelper = session.getAnalyticsHelper();
        analyticsHelper.trackEvent(activity, eventData, null);

        String category = VAPActivity.getCategoryName(index, session);
        // The category check ignores case, so "cars" also logs the extra event.
        if (!TextUtils.isEmpty(category) && category.equalsIgnoreCase("Cars")) {
            GATracker.trackEvent("lannovelCars & Bikes_used", "lannovelCars & Bikes_share", "_initiate");
        }
        // The ad id must be numeric, because Long.valueOf throws otherwise.
        String smsContent = AdModel.getSMSContent(activity, Long.valueOf(ad.getId()).longValue(), privacyrestriction, ad, null, "escrow");
        new IntentChooser(activity, prefix, smsContent, ad);
    }
}
