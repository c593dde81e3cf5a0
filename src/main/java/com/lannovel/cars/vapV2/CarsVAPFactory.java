/*
 * Builds the cars view-ad-page collaborators for one ad and hands them out through the VAPFactory
 * getters, with every collaborator sharing the single BaseVapSession passed in. The constructor
 * creates each collaborator once, and the getters return those same instances on every call.
 * createLayout and getOverlayViewManager instead build a new object on each call. The layout is
 * wired to the shared details loader, section list creator and action bar manager, so several
 * layouts from one factory act on the same state.
 */
package com.lannovel.cars.vapV2;

import overlay.SimilarAdClickListener;
import com.lannovel.cars.newcars.vap.CnbAdIdListLoaderProvider;
import com.lannovel.ui.vapv2.ActionBarManager;
import com.lannovel.ui.vapv2.AdDetailsLoader;
import com.lannovel.ui.vapv2.AdIdListLoaderProvider;
import com.lannovel.ui.vapv2.AnalyticsHelper;
import com.lannovel.ui.vapv2.ChatAdapter;
import com.lannovel.ui.vapv2.FeedManager;
import com.lannovel.ui.vapv2.OverlayViewManager;
import com.lannovel.ui.vapv2.RecentAdManager;
import com.lannovel.ui.vapv2.VAPFactory;
import com.lannovel.ui.vapv2.VAPLayout;
import com.lannovel.ui.vapv2.VAPSectionListCreator;
import com.lannovel.ui.vapv2.VapTutorialProvider;
import com.lannovel.ui.vapv2.base.BaseActionBarManager;
import com.lannovel.ui.vapv2.base.BaseAdDetailsLoader;
import com.lannovel.ui.vapv2.base.BaseChatAdapter;
import com.lannovel.ui.vapv2.base.BaseFeedManager;
import com.lannovel.ui.vapv2.base.BaseRecentAdManager;
import com.lannovel.ui.vapv2.base.BaseShortListAdapter;
import com.lannovel.ui.vapv2.base.BaseVapLayout;
import com.lannovel.ui.vapv2.base.BaseVapSession;

public class CarsVAPFactory implements VAPFactory
{
    /**
     * Created at field initialisation, before the constructor body runs, so it has no session
     * until the constructor's last statement assigns one.
     */
    public final CarsVapSectionListCreator sectionListCreator = new CarsVapSectionListCreator();
    public final BaseAdDetailsLoader adDetailsLoader;
    public final CarsVAPAnalyticsHelper analyticsHelper;
    public final BaseActionBarManager actionBarManager;
    public final BaseVapSession session;
    public final BaseFeedManager feedManager;
    public final BaseRecentAdManager recentAdManager;
    public final BaseChatAdapter chatAdapter;
    public final CnbAdIdListLoaderProvider adIdListLoaderProvider;
    public final CnbVAPTutorialProvider tutorialProvider;


    /**
     * The ad id only reaches the short-list adapter and the action bar manager; every other
     * collaborator is keyed by the session alone.
     */
    public CarsVAPFactory(BaseVapSession session, int adId) {
        this.session = session;
        // The short-list adapter is not kept in a field; the action bar manager is the only holder
        // of it.
        BaseShortListAdapter shortListAdapter = new BaseShortListAdapter(adId, session);
        actionBarManager = new BaseActionBarManager(session, adId, shortListAdapter);
        feedManager = new BaseFeedManager(session);
        chatAdapter = new BaseChatAdapter(session);
        recentAdManager = new BaseRecentAdManager(session);
        adDetailsLoader = new BaseAdDetailsLoader(session);
        analyticsHelper = new CarsVAPAnalyticsHelper();
        adIdListLoaderProvider = new CnbAdIdListLoaderProvider(session);
        tutorialProvider = new CnbVAPTutorialProvider(session);
        // Without this assignment the section list creator's session would stay unset, and
        // createFooterSection dereferences session.getExtras().
        sectionListCreator.session = session;
    }

    @Override
    public VapTutorialProvider getTutorialProvider() {
        return tutorialProvider;
    }

    @Override
    public VAPSectionListCreator getSectionListCreator() {
        return sectionListCreator;
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper() {
        return analyticsHelper;
    }

    @Override
    public AdDetailsLoader getAdDetailsLoader() {
        return adDetailsLoader;
    }

    @Override
    public VAPLayout createLayout() {
        // A fresh layout per call, but its three collaborators are the factory's shared instances
        // rather than copies.
        BaseVapLayout baseVapLayout = new BaseVapLayout();
        baseVapLayout.adDetailsLoader = adDetailsLoader;
        baseVapLayout.sectionListCreator = sectionListCreator;
        baseVapLayout.actionBarManager = actionBarManager;
        return baseVapLayout;
    }

    @Override
    public RecentAdManager getRecentAdManager() {
        return recentAdManager;
    }

    @Override
    public FeedManager getFeedManager() {
        return feedManager;
    }

    @Override
    public ChatAdapter getChatAdapter() {
        return chatAdapter;
    }

    @Override
    public ActionBarManager getActionBarManager() {
        return actionBarManager;
    }

    @Override
    public OverlayViewManager getOverlayViewManager() {
        // Each call creates a new listener and passes it this factory, so the listener can reach
        // the same shared collaborators.
        return new SimilarAdClickListener(this, 25);
    }

    @Override
    public AdIdListLoaderProvider getAdIdListLoaderProvider() {
        return adIdListLoaderProvider;
    }

}
