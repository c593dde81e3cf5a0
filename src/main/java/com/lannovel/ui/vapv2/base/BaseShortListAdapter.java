/*
 * Toggles the shortlist state of the ad at a fixed list position on the ad page and reports the
 * change. attachActivity looks up the ad model through the session and picks an add or remove
 * tracking code from the model's current flag. For three metacategory ids it also saves a separate
 * analytics event. It sends the code through the session's AnalyticsHelper, then fills a
 * ShortListUtil from the converted ad and calls toggleShortlist. bindShortList supplies the
 * callback before this. VAPFavoriteStatusListener writes the new state back onto the model and
 * forwards it to that callback.
 */
package com.lannovel.ui.vapv2.base;

import vapcallbacks.ShortListCallback;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.analytics.bbanalytics.bigbrother.LannovelBBAnalyticsProvider;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.models.GetAdModel;
import com.lannovel.models.GetAdModelToAdModelConverter;
import com.lannovel.old.models.AdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.shortlist.ShortListUtil;
import com.lannovel.ui.vapv2.AnalyticsHelper;
import com.lannovel.ui.vapv2.ShortListAdapter;
import com.lannovel.ui.vapv2.VAPSession;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class BaseShortListAdapter implements ShortListAdapter {
    /**
     * Indexes both the session's ad id list and the extras "nid_list", so the two lists are
     * expected to line up.
     */
    public final int position;
    public final VAPSession session;
    /**
     * Set by bindShortList; if it is never bound, the listener has no callback to forward to.
     */
    public ShortListCallback callback;

    public BaseShortListAdapter(int position,VAPSession session) {
        this.position = position;
        this.session=session;
    }

    @Override
    public final void bindShortList(ShortListCallback callback){
        this.callback=callback;
    }

    @Override
    public final void attachActivity(AppCompatActivity activity){
        VAPSession session = this.session;
        int position = this.position;
        // A position outside the id list throws out of this method before anything is tracked.
        String adId = session.getAdIdListCopy().get(position);

        Bundle params = new Bundle();

        GetAdModel adModel = session.getAdModel(adId);

        AdModel ad = GetAdModelToAdModelConverter.createAdModelFrom(adModel);

        String cat = adModel.getAd().getMetacategory().getGid();
        String sub_cat = adModel.getAd().getSubcategory().getGid();
        // The flag holds the state before the toggle, so a shortlisted ad logs REMOVESHORTLIST and
        // an unsaved ad logs ADDSHORTLIST.
        if (adModel.getAd().isShortListed) {
            params.putSerializable("ga_event_code", GATracker.CODE.REMOVESHORTLIST);
            // Only these three metacategory gids also save an event carrying the title and the new
            // shortlisted value.
            if ("269".equals(cat) || "247".equals(cat) || "40".equals(cat)){
                HashMap<String, String> bbparams = new HashMap<>();
                bbparams.put("adTitle", adModel.getAd().getTitle());
                bbparams.put("shortlisted", "false");
                LannovelBBAnalyticsProvider.saveEvent(EscrowHelper.buildBBAnalyticsEvent("unsave_shortlist_ad", sub_cat, cat, adModel.getAd().getId(), "VAP", bbparams));
            }
        } else {
            params.putSerializable("ga_event_code", GATracker.CODE.ADDSHORTLIST);
            if ("269".equals(cat) || "247".equals(cat) || "40".equals(cat)){
                HashMap<String, String> bbparams = new HashMap<>();
                bbparams.put("adTitle", adModel.getAd().getTitle());
                bbparams.put("shortlisted", "true");
                LannovelBBAnalyticsProvider.saveEvent(EscrowHelper.buildBBAnalyticsEvent("ad_shortlist", sub_cat, cat, adModel.getAd().getId(), "VAP", bbparams));
            }
        }
        AnalyticsHelper analyticsHelper = session.getAnalyticsHelper();
        analyticsHelper.trackEvent(activity, params,null);
        session.getSource();
        List<String> nidList = null;
        if(session.getExtras()!=null) {
            nidList = session.getExtras().getStringArrayList("nid_list");
        }
        VAPFavoriteStatusListener listener = new VAPFavoriteStatusListener(callback, adModel);
        ShortListUtil shortListUtil = new ShortListUtil();
        shortListUtil.populateFromAd(ad);
        try {
            // For example, with nidList ["0","987"], position 1 gives nid 987 and fromFlag "feed",
            // position 0 gives nid 0 and an empty flag, and position 2 takes the else branch.
            if (nidList != null && (nidList.size()) > position && position >-1) {
                long nid = Long.parseLong(nidList.get(position));
                shortListUtil.shortlistAd.nidForFeedAd = nid;
                shortListUtil.shortlistAd.fromFlag = nid > 0 ? "feed" : "";
            } else {
                shortListUtil.shortlistAd.nidForFeedAd = 0;
                shortListUtil.shortlistAd.fromFlag = "";
            }
        } catch (Exception e) {
        }
        shortListUtil.toggleShortlist(activity, listener);
    }

    public static class VAPFavoriteStatusListener implements ShortListUtil.FavoriteStatusListener {
        public final GetAdModel ad;
        /**
         * A weak reference does not keep the callback alive; once it has been collected, only the
         * model is updated.
         */
        public final WeakReference callbackRef;


        public VAPFavoriteStatusListener(ShortListCallback callback, GetAdModel adModel) {
            this.ad = adModel;
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        public final void onStatusChanged(boolean isFavorite) {
            // The model is updated before the callback check, so the new state is kept even when
            // no callback remains.
            ad.getAd().isShortListed = isFavorite;
            ShortListUtil.FavoriteStatusListener callback = (ShortListUtil.FavoriteStatusListener) callbackRef.get();
            if (callback==null) return;
            callback.onStatusChanged(isFavorite);
        }
    }
}
